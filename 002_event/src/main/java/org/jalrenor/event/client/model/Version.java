package org.jalrenor.event.client.model;

import com.fasterxml.jackson.annotation.JsonCreator;

import lombok.EqualsAndHashCode;

/**
 * The version of a subscription, read from its JSON value, a number or a string.
 */
@EqualsAndHashCode
public class Version {
    private final String value;

    @JsonCreator
    public Version(Object value) {
        this.value = String.valueOf(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
