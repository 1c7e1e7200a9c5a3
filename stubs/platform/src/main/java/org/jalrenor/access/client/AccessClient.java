// Plain stand-in for the platform's access service client: the platform config values are handed
// to the constructor, and tokens are made up locally.
package org.jalrenor.access.client;

import java.util.Map;
import java.util.Set;

import org.jalrenor.access.client.platformconfig.GrpcPlatformConfigClient;
import org.jalrenor.access.client.token.TokenClient;

public class AccessClient {
    private final Map<String, String> platformConfigs;
    private final TokenClient tokenClient = new TokenClient();

    public AccessClient(Map<String, String> platformConfigs) {
        this.platformConfigs = Map.copyOf(platformConfigs);
    }

    public GrpcPlatformConfigClient cachedGrpcPlatformConfigs(Set<String> keys) {
        return new GrpcPlatformConfigClient(platformConfigs, keys);
    }

    public TokenClient token() {
        return tokenClient;
    }
}
