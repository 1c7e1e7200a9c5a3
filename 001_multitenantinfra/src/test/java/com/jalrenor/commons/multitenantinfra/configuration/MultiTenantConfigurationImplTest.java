/*
 * Checks that MultiTenantConfigurationImpl reads its settings from a SysConfig under keys that
 * start with the service name. Service-wide keys sit under 'svc.multiTenant.' and registry client
 * keys under 'tenantRegistryClient.' below that. Unset keys fall back to fixed defaults, and the
 * constructor refuses a blank service name or a null SysConfig.
 */
package com.jalrenor.commons.multitenantinfra.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalrenor.sysconf.SysConfig;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MultiTenantConfigurationImplTest {

    @Test
    void readsTheServiceSettings() {
        // Common prefix of the registry client keys; its first segment is the service name 'svc'
        // passed to the constructor.
        String client = "svc.multiTenant.tenantRegistryClient.";
        // The endpoints value is a bracketed, comma-separated list, and the spaces after the
        // commas are dropped, giving the two plain URLs asserted below.
        MultiTenantConfiguration config = new MultiTenantConfigurationImpl(new SysConfig(Map.of(
                "svc.multiTenant.enabled", "true", "svc.multiTenant.cellId", "c1",
                client + "endpoints", "[http://a:1, http://b:2]", client + "requestTimeoutSecs", "7",
                client + "requireSslContext", "true", client + "username", "user")), "svc");
        assertTrue(config.getEnabled());
        assertEquals("c1", config.getCellId());
        TenantRegistryClientConfiguration registry = config.getTenantRegistryClientConfiguration();
        assertEquals(List.of("http://a:1", "http://b:2"), registry.getEndpoints());
        assertEquals(7, registry.getRequestTimeoutSecs());
        assertTrue(registry.getRequireSslContext());
        assertEquals("user", registry.getUsername());
    }

    @Test
    void unsetSettingsTakeTheirDefaults() {
        // An empty SysConfig exercises every default: disabled, an empty cell id, no endpoints,
        // and the numeric and boolean defaults below.
        MultiTenantConfiguration config = new MultiTenantConfigurationImpl(new SysConfig(Map.of()), "svc");
        assertFalse(config.getEnabled());
        assertEquals("", config.getCellId());
        TenantRegistryClientConfiguration registry = config.getTenantRegistryClientConfiguration();
        assertEquals(List.of(), registry.getEndpoints());
        assertEquals(10, registry.getDialTimeoutSecs());
        assertEquals(30, registry.getRequestTimeoutSecs());
        // 21600 seconds is six hours; the keepalive default of 3600 below is one hour.
        assertEquals(21600, registry.getCacheExpirationSecs());
        assertEquals(5, registry.getRetryMaxDuration());
        assertEquals(3600, registry.getKeepaliveTime());
        assertEquals(60, registry.getKeepaliveTimeout());
        assertFalse(registry.getRequireSslContext());
        assertFalse(registry.getWaitForReady());
        assertEquals("", registry.getNamespace());
        assertEquals("", registry.getPassword());
    }

    @Test
    void aBlankServiceNameOrNoSysConfigIsRefused() {
        // A service name of a single space counts as blank and gives IllegalArgumentException,
        // while a null SysConfig gives NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> new MultiTenantConfigurationImpl(new SysConfig(Map.of()), " "));
        assertThrows(NullPointerException.class, () -> new MultiTenantConfigurationImpl(null, "svc"));
    }
}
