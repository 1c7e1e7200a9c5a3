/*
 * Sends events to the event service over one gRPC channel, through a blocking stub whose
 * interceptor adds headers. post converts the client Event into the protobuf message and makes one
 * call per event with its own deadline. Failures are logged and never thrown to the caller. close
 * shuts the channel down, first gracefully and then forcefully, and it belongs after the last post
 * because the stub depends on that channel.
 */
package org.jalrenor.event.client.components;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.StatusRuntimeException;

import java.io.Closeable;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.event.client.EventClientConfig;
import org.jalrenor.event.client.model.Event;
import org.jalrenor.event.client.model.SubscriptionKey;
import org.jalrenor.event.proto.event.EventResourceGrpc;
import org.jalrenor.event.proto.event.PostEventReport;

/**
 * gRPC client for the com.jalrenor.event service.
 */
@Slf4j
public class EventPublisherClient implements Closeable {

    private final EventResourceGrpc.EventResourceBlockingStub blockingStub;
    final ManagedChannel channel;
    final long timeoutSeconds;

    /**
     * Instantiate a new gRPC client for the given event configuration
     *
     * @param config the com.jalrenor.event configuration
     */
    public EventPublisherClient(EventClientConfig config) {
        // The channel target, the deadline and the header interceptor all come from the config.
        // The user-agent version comes from the build properties resource.
        this(ManagedChannelBuilder.forTarget(config.getGrpcTarget()), config.getTimeoutSeconds(), new HeadersInterceptor(config), new PropertiesVersionProvider());
    }

    EventPublisherClient(ManagedChannelBuilder<?> channelBuilder,
                         long timeoutSeconds,
                         HeadersInterceptor headersInterceptor,
                         VersionProvider versionProvider) {
        this.timeoutSeconds = timeoutSeconds;

        // Every channel built here uses plaintext transport and a user agent ending in the client
        // version. That version is "UNKNOWN" when the properties cannot be read.
        this.channel = channelBuilder
                .usePlaintext()
                .userAgent("JFrog Event Java Client/" + versionProvider.getVersion())
                .build();
        // The interceptor is attached to the stub, so every call made through the stub carries the
        // added headers.
        blockingStub = EventResourceGrpc.newBlockingStub(channel)
                .withInterceptors(headersInterceptor);

    }

    /**
     * Post the event to the event service using gRPC
     *
     * @param event the event that will be published
     */
    public void post(Event event) {
        log.trace("Received event: {}", event.getId());
        if (log.isTraceEnabled()) {
            log.trace("Received event content: {}", event);
        }

        // EventClient never passes an empty key set, but other callers could. An event with no
        // keys makes no network call.
        if (event.getKeys().isEmpty()) {
            log.debug("Dropping event {} because it does not have a set of matching subscriptions", event.getId());
            return;
        }

        try {
            // Keys are converted to their string form and collected into a set, so two keys with
            // the same string are sent only once.
            Set<String> keySet = event.getKeys().stream().map(SubscriptionKey::toString).collect(Collectors.toSet());
            org.jalrenor.event.proto.event.Event grpcEvent =
                    org.jalrenor.event.proto.event.Event.newBuilder()
                            .setId(event.getId().toString())
                            .setDomain(event.getDomain().toString())
                            .setType(event.getType().toString())
                            .addAllKeys(keySet)
                            .setPayload(event.getPayload())
                            .setSource(event.getSource())
                            .build();
            // A fresh deadline is set for each call. For example, with 5 seconds, each post waits
            // at most 5 seconds for the report before gRPC raises DEADLINE_EXCEEDED, which the
            // catch block below logs.
            PostEventReport report = blockingStub.withDeadlineAfter(timeoutSeconds, TimeUnit.SECONDS).postEvent(grpcEvent);
            log.debug("Event {}: Processing succeeded with report {}", event.getId(), report.getStatus().name());
        } catch (StatusRuntimeException e) {
            // gRPC status errors log only the status at WARN and keep the stack trace for DEBUG.
            log.warn("Event {}: Processing failed with error {} (stack trace available at DEBUG level)", event.getId(), e.getStatus());
            log.debug("Event {}: Error details", event.getId(), e);
        } catch (Exception e) {
            // Publishing failures are only logged and never propagated to the caller
            log.warn("Event {}: Processing failed", event.getId(), e);
        }
    }

    /**
     * Close the underlying gRPC channel.
     */
    @Override
    public void close() {
        try {
            // Waits up to two seconds for in-flight calls. If the channel is still running,
            // shutdownNow cancels them and waits two more seconds, so close blocks for roughly
            // four seconds at most.
            this.channel.shutdown().awaitTermination(2, TimeUnit.SECONDS);
            if (!this.channel.isTerminated()) {
                log.warn("JFrog Event Client graceful shutdown took too long, triggering forceful shutdown.");
                this.channel.shutdownNow().awaitTermination(2, TimeUnit.SECONDS);
                if (!this.channel.isTerminated()) {
                    log.warn("JFrog Event Client forceful shutdown took too long, continuing anyway.");
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interruption. If the
            // interruption arrives during the graceful wait, the forced shutdown is skipped.
            Thread.currentThread().interrupt();
        }
    }
}
