/*
 * Selects which stored subscriptions should receive an event and returns their keys. match pulls a
 * fresh stream from the store client on every call. Each subscription then passes through a chain
 * of checks: enabled, project key, domain, event type, and finally the caller's payload filter.
 * Because the checks run in that order, the caller's strategy only sees subscriptions that passed
 * all the others.
 */
package org.jalrenor.event.client.components;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.event.client.model.EventContextData;
import org.jalrenor.event.client.model.Subscription;
import org.jalrenor.event.client.model.SubscriptionKey;
import org.jalrenor.jfevent.components.SubscriptionFilterStrategy;
import org.jalrenor.jfevent.event.DomainId;
import org.jalrenor.jfevent.event.EventType;
import org.jalrenor.jfevent.event.ProjectKey;

/**
 * <p>
 * Load the list of com.jalrenor.event subscriptions from the event store client and
 * match one or more of them against the event details.
 * </p>
 */
@Slf4j
public class SubscriptionsMatcher {

    private final EventStoreClient eventStoreClient;

    public SubscriptionsMatcher(EventStoreClient eventStoreClient) {
        this.eventStoreClient = eventStoreClient;
    }

    public <T> Set<SubscriptionKey> match(EventContextData eventData, T payload, SubscriptionFilterStrategy<T> filterStrategy) {
        DomainId domainId = eventData.getDomainId();
        EventType eventType = eventData.getEventType();

        log.debug("Searching for matching subscription with following context data : {}::{}", domainId, eventType);
        // Nothing is cached here, so each event reflects whatever the store client returns at that
        // moment.
        return eventStoreClient.getSubscriptionStream()
                .filter(Subscription::isEnabled)
                .filter(s -> filterOnProjectKey(s, eventData.getProjectKey()))
                .filter(s -> Objects.equals(s.getEventFilterData().getDomainId(), domainId))
                .filter(s -> s.getEventFilterData().getEventTypes().contains(eventType))
                .filter(s -> filter(filterStrategy, s, payload))
                .map(Subscription::getKey)
                .collect(Collectors.toSet());
    }

    private boolean filterOnProjectKey(Subscription subscription, ProjectKey eventProjectKey) {
        // A subscription with no project key, or with the default project, accepts events from any
        // project. Otherwise the keys must be equal, so an event in the default project does not
        // reach a subscription bound to another project.
        if (null == subscription.getProjectKey() || subscription.getProjectKey().isDefaultProject()) {
            return true;
        }
        return Objects.equals(subscription.getProjectKey(), eventProjectKey);
    }

    private <T> boolean filter(SubscriptionFilterStrategy<T> filterStrategy, Subscription subscription, T payload) {
        // Each subscription's own filter configuration is passed along with the payload, so one
        // strategy can judge every subscription.
        Map<String, Object> filterConfig = subscription.getEventFilterData().getFilterConfiguration();
        log.debug("Applying subscription filter strategy for {}", subscription.getKey());
        return filterStrategy.matches(filterConfig, payload);
    }
}
