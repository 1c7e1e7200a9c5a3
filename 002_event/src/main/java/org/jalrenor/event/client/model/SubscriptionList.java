package org.jalrenor.event.client.model;

import java.util.ArrayList;

import org.jalrenor.access.client.platformconfig.ConfigurationModel;

/**
 * Resource holding list of subscriptions to events
 */
public class SubscriptionList extends ArrayList<Subscription> implements ConfigurationModel {
}
