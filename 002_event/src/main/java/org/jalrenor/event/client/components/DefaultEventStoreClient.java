/*
 * Reads event subscriptions from a platform configuration entry fetched through the access client
 * and exposes them as one flat stream of subscriptions.
 */
package org.jalrenor.event.client.components;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Stream;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.platformconfig.GrpcPlatformConfigClient;
import org.jalrenor.event.client.model.Subscription;
import org.jalrenor.event.client.model.SubscriptionList;

/**
 * Receive the com.jalrenor.event subscriptions from the configuration in Access.
 */
@Slf4j
public class DefaultEventStoreClient implements EventStoreClient {

    private static final String CONFIG_KEY = "event.subscriptions";

    private final GrpcPlatformConfigClient grpcPlatformConfigClient;

    public DefaultEventStoreClient(AccessClient accessClient) {
        // The config client is built for the single key that is read below.
        this.grpcPlatformConfigClient = accessClient.cachedGrpcPlatformConfigs(Set.of(CONFIG_KEY));
    }

    @Override
    public Stream<Subscription> getSubscriptionStream() {
        // The result is streamed and each SubscriptionList is flattened into its subscriptions,
        // one after another.
        return grpcPlatformConfigClient.getConfig(CONFIG_KEY, SubscriptionList.class).stream()
                .flatMap(Collection::stream);
    }
}
