// Stand-in for the maker's event model: turns an event payload into text.
package org.jalrenor.jfevent.components;

@FunctionalInterface
public interface Serializer<T> {
    String serialize(T payload);
}
