// Stand-in for the maker's common utilities: the wall clock.
package org.jalrenor.common;

public final class ClockUtils {
    private ClockUtils() {
    }

    public static long epochMillis() {
        return System.currentTimeMillis();
    }
}
