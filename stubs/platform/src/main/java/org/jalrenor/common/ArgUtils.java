// Stand-in for the maker's common utilities: argument checks.
package org.jalrenor.common;

import java.util.Objects;

public final class ArgUtils {
    private ArgUtils() {
    }

    public static String requireNonBlank(String value, String message) {
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }
}
