package com.jalrenor.commons.multitenantinfra.configuration;

/**
 * Holds the configuration for a MT service.
 */
public interface MultiTenantConfiguration {

    /**
     * Check if multi tenancy is enabled or not. Default is false
     *
     * @return true if enabled, false otherwise
     */
    boolean getEnabled();

    /**
     * Get the cell id.
     *
     * @return the cell id
     */
    String getCellId();

    /**
     * Get the tenant registry client configuration.
     *
     * @return the tenant registry client configuration
     */
    TenantRegistryClientConfiguration getTenantRegistryClientConfiguration();
}
