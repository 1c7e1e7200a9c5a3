package org.jalrenor.event.client;

import javax.annotation.Nullable;

import lombok.Getter;
import lombok.NonNull;

import org.jalrenor.common.opentracing.TraceHeaderInjector;
import org.jalrenor.event.client.components.EventStoreClient;
import org.jalrenor.event.client.components.TokenProvider;

/**
 * Base configuration allowing the {@link EventClient} to determine how to fetch subscriptions,
 * how to generate access tokens and how to forward tracing headers.
 * <p>
 * Use the default {@link EventConfig} implementation for regular client usage.
 */
@Getter
public abstract class EventClientConfig {

    /**
     * Unique identifier of the platform service hosting the com.jalrenor.event client
     */
    @NonNull
    private final String serviceId;
    /**
     * gRPC endpoint for posting the event
     */
    @NonNull
    private final String grpcTarget;
    /**
     * Timeout in seconds
     */
    private final int timeoutSeconds;
    /**
     * Required token lifespan expressed in seconds. This value should allow some headroom, rather than
     * being equal to minimum required lifespan (as it would cause the token to be regenerated for each request).
     */
    private final long tokenRotationSeconds;
    /**
     * A utility bean to populate tracing headers
     */
    @NonNull
    private final TraceHeaderInjector headerInjector;
    /**
     * Tenant identifier in a multi-tenant deployment, if any
     */
    @Nullable
    private final String tenantId;

    protected EventClientConfig(@NonNull String serviceId,
                                @NonNull String grpcTarget,
                                int timeoutSeconds,
                                long tokenRotationSeconds,
                                @NonNull TraceHeaderInjector headerInjector,
                                @Nullable String tenantId) {
        this.serviceId = serviceId;
        this.grpcTarget = grpcTarget;
        this.timeoutSeconds = timeoutSeconds;
        // Zero or a negative value is accepted here. DefaultTokenProvider replaces it with a
        // one-day lifetime.
        this.tokenRotationSeconds = tokenRotationSeconds;
        this.headerInjector = headerInjector;
        this.tenantId = tenantId;
    }

    /**
     * @return the com.jalrenor.event subscriptions store client for this client configuration.
     */
    public abstract EventStoreClient createStoreClient();

    /**
     * @return the token provider matching this configuration
     */
    public abstract TokenProvider createTokenProvider();
}
