/*
 * Supplies the standard event client configuration by adding an access client to the base
 * settings, then builds both the subscription store client and the token provider from it. The
 * six-argument constructor passes a null tenant to the seven-argument one, so callers without a
 * tenant need not supply one. Each create method returns a new instance on every call.
 */
package org.jalrenor.event.client;

import javax.annotation.Nullable;

import lombok.Getter;
import lombok.NonNull;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.common.opentracing.TraceHeaderInjector;
import org.jalrenor.event.client.components.DefaultEventStoreClient;
import org.jalrenor.event.client.components.DefaultTokenProvider;
import org.jalrenor.event.client.components.EventStoreClient;
import org.jalrenor.event.client.components.TokenProvider;

/**
 * Provide the standard implementation for the {@link EventClient} configuration.
 */
@Getter
public class EventConfig extends EventClientConfig {

    /**
     * the platform access client used by the store client and the token provider
     */
    @NonNull
    private final AccessClient accessClient;

    public EventConfig(@NonNull AccessClient accessClient,
                       @NonNull String serviceId,
                       @NonNull String grpcTarget,
                       int timeoutSeconds,
                       long tokenRotationSeconds,
                       @NonNull TraceHeaderInjector headerInjector) {
        // A null tenant is passed on, matching the nullable tenant field in the base
        // configuration.
        this(accessClient, serviceId, grpcTarget, timeoutSeconds, tokenRotationSeconds, headerInjector, null);
    }

    public EventConfig(@NonNull AccessClient accessClient,
                       @NonNull String serviceId,
                       @NonNull String grpcTarget,
                       int timeoutSeconds,
                       long tokenRotationSeconds,
                       @NonNull TraceHeaderInjector headerInjector,
                       @Nullable String tenantId) {
        super(serviceId, grpcTarget, timeoutSeconds, tokenRotationSeconds, headerInjector, tenantId);
        this.accessClient = accessClient;
    }

    @Override
    public EventStoreClient createStoreClient() {
        return new DefaultEventStoreClient(accessClient);
    }

    @Override
    public TokenProvider createTokenProvider() {
        // The whole config is passed because the token provider reads the access client, the
        // service id and the rotation seconds from it.
        return new DefaultTokenProvider(this);
    }
}
