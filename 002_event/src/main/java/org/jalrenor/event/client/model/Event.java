package org.jalrenor.event.client.model;

import java.util.Set;

import lombok.Value;

import org.jalrenor.jfevent.event.DomainId;
import org.jalrenor.jfevent.event.EventType;

/**
 * An event with its serialized payload and the keys of the subscriptions it matched. Each event
 * gets a new id.
 */
@Value
public class Event {
    EventId id = new EventId();
    DomainId domain;
    EventType type;
    Set<SubscriptionKey> keys;
    String payload;
    String source;
}
