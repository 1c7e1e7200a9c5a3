// Stand-in for the maker's event model: a string value, equal by value.
package org.jalrenor.jfevent.event;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class ProjectKey {
    private final String value;

    public ProjectKey(String value) {
        this.value = value;
    }

    public boolean isDefaultProject() {
        return "default".equals(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
