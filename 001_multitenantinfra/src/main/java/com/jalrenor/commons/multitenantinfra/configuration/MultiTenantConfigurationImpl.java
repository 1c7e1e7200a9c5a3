/*
 * Reads multi-tenancy settings from a SysConfig under keys that start with the service name plus
 * ".multiTenant.". Each call to the enabled and cell id getters queries SysConfig again. The
 * registry client settings object is built once in the constructor, sharing the same SysConfig and
 * prefix.
 */
package com.jalrenor.commons.multitenantinfra.configuration;

import com.jalrenor.sysconf.SysConfig;

import org.jalrenor.common.ArgUtils;

/**
 * Implementation of {@link MultiTenantConfiguration} using a {@link SysConfig} object
 */
public class MultiTenantConfigurationImpl implements MultiTenantConfiguration {

    private final String multiTenantPrefix;
    private final SysConfig sysConfig;
    private final TenantRegistryClientConfiguration tenantRegistryClientConfiguration;

    /**
     * Constructor
     *
     * @param sysConfig   holds the configuration
     * @param serviceName the service name to prefix the system properties
     */
    public MultiTenantConfigurationImpl(SysConfig sysConfig, String serviceName) {
        // Both checks run before any field is assigned, so a bad argument stops construction
        // before anything is stored.
        ArgUtils.requireNonBlank(serviceName, "Service name is missing");
        ArgUtils.requireNonNull(sysConfig, "Sysconfig is missing");
        this.sysConfig = sysConfig;
        // Example: serviceName "billing" gives "billing.multiTenant.", so enabled is read from
        // "billing.multiTenant.enabled"; the trailing dot lets suffixes be appended directly.
        multiTenantPrefix = serviceName + ".multiTenant.";
        // The nested settings reuse this prefix, so their keys fall under
        // "billing.multiTenant.tenantRegistryClient.".
        tenantRegistryClientConfiguration = new TenantRegistryClientConfigurationImpl(sysConfig, multiTenantPrefix);
    }

    @Override
    public boolean getEnabled() {
        // An absent key yields false, so multi-tenancy stays off unless configured.
        return sysConfig.getBoolean(multiTenantPrefix + "enabled", false);
    }

    @Override
    public String getCellId() {
        // An absent key yields an empty string rather than null.
        return sysConfig.get(multiTenantPrefix + "cellId", "");
    }

    @Override
    public TenantRegistryClientConfiguration getTenantRegistryClientConfiguration() {
        return tenantRegistryClientConfiguration;
    }
}
