/*
 * Supplies tenant registry client settings by reading SysConfig keys under the multi-tenant prefix
 * plus "tenantRegistryClient.", with fixed fallbacks when a key is absent. Nothing is cached:
 * every getter queries SysConfig on each call. Endpoints come from one bracketed, comma-separated
 * string split into a list.
 */
package com.jalrenor.commons.multitenantinfra.configuration;

import com.jalrenor.sysconf.SysConfig;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public class TenantRegistryClientConfigurationImpl implements TenantRegistryClientConfiguration {

    private final SysConfig sysConfig;
    /**
     * Ends with a dot so each getter appends its key name directly, e.g.
     * "billing.multiTenant.tenantRegistryClient.endpoints".
     */
    private final String tenantRegistryClientPrefix;

    /**
     * Each default is converted to whole seconds with toSeconds(), so these constants hold 10, 30,
     * 21600, 5, 3600 and 60.
     */
    private static final long DEFAULT_DIAL_TIMEOUT_SEC = Duration.ofSeconds(10).toSeconds();
    private static final long DEFAULT_REQUEST_TIMEOUT_SEC = Duration.ofSeconds(30).toSeconds();
    private static final long DEFAULT_CACHE_EXPIRATION_SECS = Duration.ofHours(6).toSeconds();
    private static final long DEFAULT_RETRY_MAX_DURATION_SECS = Duration.ofSeconds(5).toSeconds();
    private static final long DEFAULT_KEEPALIVE_TIME_SECS = Duration.ofHours(1).toSeconds();
    private static final long DEFAULT_KEEPALIVE_TIMEOUT_SECS = Duration.ofMinutes(1).toSeconds();

    /**
     * Constructor
     *
     * @param sysConfig   holds the configuration
     * @param multiTenantPrefix the multi-tenant prefix to prefix the system properties
     */
    public TenantRegistryClientConfigurationImpl(SysConfig sysConfig, String multiTenantPrefix) {
        this.sysConfig = sysConfig;
        // No argument checks happen here; the prefix is used as passed in.
        tenantRegistryClientPrefix = multiTenantPrefix + "tenantRegistryClient.";
    }

    @Override
    public List<String> getEndpoints() {
        // The single-argument get returns an Optional, so an unset key can be told apart from a
        // set one.
        Optional<String> optionalEndpoints = sysConfig.get(tenantRegistryClientPrefix + "endpoints");
        // An unset key or an empty value yields an empty list instead of a list holding one empty
        // string.
        if (optionalEndpoints.isEmpty() || optionalEndpoints.get().length() == 0) {
            return List.of();
        }

        // format is a comma separated list enclosed in square brackets
        // remove square brackets and split per comma
        String endpoints = optionalEndpoints.get().replaceAll("[\\[\\]]", "");
        // Example: "[host1:443, host2:443]" loses its brackets, splits on commas and is trimmed to
        // ["host1:443", "host2:443"]; brackets are removed anywhere in the value, not only at its
        // ends.
        return Arrays.stream(endpoints.split(",")).map(String::trim).toList();
    }

    @Override
    public long getDialTimeoutSecs() {
        // Falls back to 10 seconds when the key is unset.
        return sysConfig.getLong(tenantRegistryClientPrefix + "dialTimeoutSecs", DEFAULT_DIAL_TIMEOUT_SEC);
    }

    @Override
    public long getRequestTimeoutSecs() {
        return sysConfig.getLong(tenantRegistryClientPrefix + "requestTimeoutSecs", DEFAULT_REQUEST_TIMEOUT_SEC);
    }

    @Override
    public long getCacheExpirationSecs() {
        // Falls back to 21600 seconds, which is six hours.
        return sysConfig.getLong(tenantRegistryClientPrefix + "cacheExpirationSecs", DEFAULT_CACHE_EXPIRATION_SECS);
    }

    @Override
    public long getRetryMaxDuration() {
        // The key has no "Secs" suffix, but the value and its fallback of 5 are in seconds.
        return sysConfig.getLong(tenantRegistryClientPrefix + "retryMaxDuration", DEFAULT_RETRY_MAX_DURATION_SECS);
    }

    @Override
    public long getKeepaliveTime() {
        // Falls back to 3600 seconds between keepalive pings.
        return sysConfig.getLong(tenantRegistryClientPrefix + "keepaliveTime", DEFAULT_KEEPALIVE_TIME_SECS);
    }

    @Override
    public long getKeepaliveTimeout() {
        // Falls back to 60 seconds to await a ping reply.
        return sysConfig.getLong(tenantRegistryClientPrefix + "keepaliveTimeout", DEFAULT_KEEPALIVE_TIMEOUT_SECS);
    }

    @Override
    public boolean getRequireSslContext() {
        // SSL stays off unless the key is set to true.
        return sysConfig.getBoolean(tenantRegistryClientPrefix + "requireSslContext", false);
    }

    @Override
    public boolean getWaitForReady() {
        return sysConfig.getBoolean(tenantRegistryClientPrefix + "waitForReady", false);
    }

    @Override
    public String getNamespace() {
        return sysConfig.get(tenantRegistryClientPrefix + "namespace", "");
    }

    @Override
    public String getCaCert() {
        // The certificate path getters and the credential getters below all return an empty string
        // when their key is unset.
        return sysConfig.get(tenantRegistryClientPrefix + "caCert", "");
    }

    @Override
    public String getClientCertKey() {
        return sysConfig.get(tenantRegistryClientPrefix + "clientCertKey", "");
    }

    @Override
    public String getClientCert() {
        return sysConfig.get(tenantRegistryClientPrefix + "clientCert", "");
    }

    @Override
    public String getUsername() {
        return sysConfig.get(tenantRegistryClientPrefix + "username", "");
    }

    @Override
    public String getPassword() {
        return sysConfig.get(tenantRegistryClientPrefix + "password", "");
    }
}
