// Stand-in for the maker's security utilities: hands on to the ulidj package.
package org.jalrenor.security.util;

public final class ULID {
    private ULID() {
    }

    public static String random() {
        return io.azam.ulidj.ULID.random();
    }
}
