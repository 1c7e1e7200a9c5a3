// Stand-in for the maker's event model: a string value, equal by value.
package org.jalrenor.jfevent.event;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class DomainId {
    private final String value;

    public DomainId(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
