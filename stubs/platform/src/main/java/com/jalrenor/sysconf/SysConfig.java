// Stand-in for the maker's settings library: key/value settings handed to the constructor.
package com.jalrenor.sysconf;

import java.util.Map;
import java.util.Optional;

public class SysConfig {
    private final Map<String, String> settings;

    public SysConfig(Map<String, String> settings) {
        this.settings = Map.copyOf(settings);
    }

    public Optional<String> get(String key) {
        return Optional.ofNullable(settings.get(key));
    }

    public String get(String key, String defaultValue) {
        return get(key).orElse(defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return get(key).map(Boolean::parseBoolean).orElse(defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return get(key).map(Long::parseLong).orElse(defaultValue);
    }
}
