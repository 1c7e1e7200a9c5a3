package org.jalrenor.event.client;

import java.io.Closeable;
import java.time.Duration;
import java.time.Instant;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.event.client.components.EventPublisherClient;
import org.jalrenor.event.client.components.SubscriptionsMatcher;
import org.jalrenor.event.client.model.Event;
import org.jalrenor.event.client.model.EventContextData;
import org.jalrenor.event.client.model.SubscriptionKey;
import org.jalrenor.jfevent.components.Serializer;
import org.jalrenor.jfevent.components.SubscriptionFilterStrategy;
import org.jalrenor.jfevent.event.DomainId;
import org.jalrenor.jfevent.event.EventType;
import org.jalrenor.jfevent.event.ProjectKey;

/**
 * The com.jalrenor.event client. Should be used by JFrog services to post events to matching subscriptions.
 */
@Slf4j
public class EventClient implements Closeable {

    private final SubscriptionsMatcher subscriptionsMatcher;
    private final EventPublisherClient eventPublisherClient;

    /**
     * Instantiate a new client from the given configuration.
     *
     * @param config the client configuration, using {@link EventConfig} or another extension of {@link EventClientConfig}
     */
    public EventClient(EventClientConfig config) {
        // The store client is created once per EventClient, and every postEvent call matches
        // against it.
        this.subscriptionsMatcher = new SubscriptionsMatcher(config.createStoreClient());
        this.eventPublisherClient = new EventPublisherClient(config);
    }

    /**
     * Post an event to com.jalrenor.event using the platform's default project key.
     *
     * @param domainId       identifier of the domain
     * @param eventType      identifier of the event subtype
     * @param payload        the event contextual data
     * @param filterStrategy the filtering strategy
     * @param serializer     a serializer to dump the event payload to a string
     * @param source         a human-readable name of the event emitter
     * @param <T>            the payload object type
     * @return true if the event has been successfully posted, false otherwise (no subscription)
     * @deprecated use {@link #postEvent(DomainId, EventType, ProjectKey, Object, SubscriptionFilterStrategy, Serializer, String)} instead
     */
    @Deprecated
    public <T> boolean postEvent(DomainId domainId,
                                 EventType eventType,
                                 T payload,
                                 SubscriptionFilterStrategy<T> filterStrategy,
                                 Serializer<T> serializer,
                                 String source) {

        // This overload always posts under the project key "default". Under the matcher's rules,
        // that event then matches only subscriptions with no project key or the default project.
        return this.postEvent(domainId, eventType, new ProjectKey("default"), payload, filterStrategy, serializer, source);
    }

    /**
     * Post an event to com.jalrenor.event using the given project key.
     *
     * @param domainId       identifier of the domain
     * @param eventType      identifier of the event subtype
     * @param projectKey     project identifier
     * @param payload        the event contextual data
     * @param filterStrategy the filtering strategy
     * @param serializer     a serializer to dump the event payload to a string
     * @param source         a human-readable name of the event emitter
     * @param <T>            the payload object type
     * @return true if the event has been successfully posted, false otherwise (no subscription)
     */
    public <T> boolean postEvent(DomainId domainId,
                                 EventType eventType,
                                 ProjectKey projectKey,
                                 T payload,
                                 SubscriptionFilterStrategy<T> filterStrategy,
                                 Serializer<T> serializer,
                                 String source) {

        log.debug("Posting event {}::{}::{}...", domainId, eventType, projectKey);
        EventContextData eventData = EventContextData.builder()
                .domainId(domainId)
                .eventType(eventType)
                .projectKey(projectKey)
                .build();
        // Matching runs before serialization, so an event with no subscriber is never serialized
        // or sent.
        Set<SubscriptionKey> keys = subscriptionsMatcher.match(eventData, payload, filterStrategy);
        if (keys.isEmpty()) {
            log.debug("Event dropped because there is no matching subscription");
            return false;
        } else {
            log.debug("Found {} matching subscription(s)", keys.size());
        }

        // The serializer runs only when at least one subscription matched.
        String serializedPayload = serializer.serialize(payload);
        log.debug("Event payload's length: {}", serializedPayload.length());
        log.trace("Event payload: {}", serializedPayload);
        Event event = new Event(domainId, eventType, keys, serializedPayload, source);
        log.debug("Created new JFrog Event with ID {} from {}::{}", event.getId(), domainId, eventType);
        // post catches every publishing exception and only logs it. Returning true therefore means
        // the event matched and was handed to the publisher, not that the service accepted it.
        this.eventPublisherClient.post(event);
        log.debug("Event {}::{} posted", domainId, eventType);

        return true;
    }

    /**
     * Close the event gRPC client and publisher.
     */
    @Override
    public void close() {
        log.debug("Shutting down JFrog Event Client");
        Instant start = Instant.now();
        // Only the publisher is closed here, and the time it takes is logged. Channel shutdown can
        // wait up to about 4 seconds.
        this.eventPublisherClient.close();
        Instant finish = Instant.now();
        long timeElapsed = Duration.between(start, finish).toMillis();
        log.debug("JFrog Event Client was shut down in {} ms", timeElapsed);
    }
}
