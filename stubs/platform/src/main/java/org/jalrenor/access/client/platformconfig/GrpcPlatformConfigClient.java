// Stand-in for the access client's platform config reader: JSON text values read with Jackson.
package org.jalrenor.access.client.platformconfig;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class GrpcPlatformConfigClient {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private final Map<String, String> configs;
    private final Set<String> keys;

    public GrpcPlatformConfigClient(Map<String, String> configs, Set<String> keys) {
        this.configs = configs;
        this.keys = keys;
    }

    public <T extends ConfigurationModel> Optional<T> getConfig(String key, Class<T> type) {
        if (!keys.contains(key) || !configs.containsKey(key)) {
            return Optional.empty();
        }
        try {
            return Optional.of(MAPPER.readValue(configs.get(key), type));
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
