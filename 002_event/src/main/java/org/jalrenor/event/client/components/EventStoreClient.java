/*
 * Single-method interface that supplies the stream of subscriptions from the event store.
 */
package org.jalrenor.event.client.components;

import java.util.stream.Stream;

import org.jalrenor.event.client.model.Subscription;

@FunctionalInterface
public interface EventStoreClient {
    Stream<Subscription> getSubscriptionStream();
}
