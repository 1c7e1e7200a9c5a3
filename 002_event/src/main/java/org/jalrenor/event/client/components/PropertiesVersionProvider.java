/*
 * Reads the client version once, at construction, from the event.version entry of a classpath
 * properties resource and returns that same value on every later call.
 */
package org.jalrenor.event.client.components;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import lombok.extern.slf4j.Slf4j;

/**
 * Provide the client version read from the build properties resource.
 */
@Slf4j
public class PropertiesVersionProvider implements VersionProvider {

    private static final String VERSION_PROPERTY = "event.version";
    private static final String BUILD_PROPERTIES_RESOURCE_NAME = "/build.properties";

    private final String version;

    public PropertiesVersionProvider() {
        this(BUILD_PROPERTIES_RESOURCE_NAME);
    }

    /**
     * getResourceAsStream resolves the name against this class. The default name's leading slash
     * makes the lookup start from the classpath root.
     */
    PropertiesVersionProvider(String resourceName) {
        // Stays "UNKNOWN" when the resource is missing, unreadable, or has no event.version entry.
        // The constructor therefore never throws in these cases and only logs them.
        String tmpVersion = "UNKNOWN";
        try (InputStream in = getClass().getResourceAsStream(resourceName)) {
            if (in == null) {
                log.warn("Unable to load {}", resourceName);
            } else {
                Properties properties = new Properties();
                properties.load(in);
                String versionValue = properties.getProperty(VERSION_PROPERTY);
                if (versionValue != null) {
                    log.debug("Event client version {}", versionValue);
                    tmpVersion = versionValue;
                }
            }
        } catch (IOException e) {
            log.error("Unable to load build.properties", e);
        }
        this.version = tmpVersion;
    }

    @Override
    public String getVersion() {
        return version;
    }
}
