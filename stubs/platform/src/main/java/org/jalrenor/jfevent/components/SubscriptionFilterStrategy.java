// Stand-in for the maker's event model: decides whether a payload meets a subscription's filter.
package org.jalrenor.jfevent.components;

import java.util.Map;

@FunctionalInterface
public interface SubscriptionFilterStrategy<T> {
    boolean matches(Map<String, Object> filterConfiguration, T payload);
}
