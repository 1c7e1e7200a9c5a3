package org.jalrenor.event.client.model;

import lombok.EqualsAndHashCode;

/**
 * The key of a subscription, read from its JSON string.
 */
@EqualsAndHashCode
public class SubscriptionKey {
    private final String value;

    public SubscriptionKey(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
