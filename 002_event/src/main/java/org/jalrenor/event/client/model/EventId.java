/*
 * Wraps an event identifier string; the public constructor draws a fresh ULID.random() value, and
 * toString returns it unchanged.
 */
package org.jalrenor.event.client.model;

import org.jalrenor.security.util.ULID;

public class EventId {
    private final String value;

    public EventId() {
        this(ULID.random());
    }

    EventId(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
