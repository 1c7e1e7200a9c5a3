package org.jalrenor.event.client.model;

import lombok.Builder;
import lombok.Value;

import org.jalrenor.jfevent.event.DomainId;
import org.jalrenor.jfevent.event.EventType;
import org.jalrenor.jfevent.event.ProjectKey;

/**
 * What an event is matched on against the subscriptions.
 */
@Value
@Builder
public class EventContextData {
    DomainId domainId;
    EventType eventType;
    ProjectKey projectKey;
}
