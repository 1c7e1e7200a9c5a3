/*
 * Immutable filter bound from JSON that selects events by one domain and a set of event types.
 * Unknown JSON properties are ignored instead of failing the read.
 */
package org.jalrenor.event.client.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import lombok.Value;

import org.jalrenor.jfevent.event.DomainId;
import org.jalrenor.jfevent.event.EventType;

@JsonIgnoreProperties(ignoreUnknown = true)
@Value
public class EventFilterData {
    @JsonProperty("domain")
    DomainId domainId;

    @JsonProperty("event_types")
    Set<EventType> eventTypes;

    /**
     * Only this field is marked nullable, so the criteria map may be absent.
     */
    @JsonProperty("criteria")
    @Nullable
    Map<String, Object> filterConfiguration;
}
