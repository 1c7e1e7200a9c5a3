/*
 * Immutable subscription record bound from JSON, tying a key and version to an on/off flag, an
 * event filter and a project key; unknown JSON properties are ignored when reading.
 */
package org.jalrenor.event.client.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Value;

import org.jalrenor.jfevent.event.ProjectKey;

@JsonIgnoreProperties(ignoreUnknown = true)
@Value
public class Subscription {
    @JsonProperty("version")
    Version version;

    @JsonProperty("key")
    SubscriptionKey key;

    @JsonProperty("enabled")
    boolean enabled;

    @JsonProperty("event_filter")
    EventFilterData eventFilterData;

    @JsonProperty("project_key")
    ProjectKey projectKey;
}
