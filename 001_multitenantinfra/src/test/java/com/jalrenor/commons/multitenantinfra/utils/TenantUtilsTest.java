/*
 * Checks that TenantUtils reads the tenant id from a request header whose name ends in
 * '-tenant-id', and gives an empty Optional when that header is absent.
 */
package com.jalrenor.commons.multitenantinfra.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class TenantUtilsTest {

    /**
     * A request that carries only a tenant id header, when given one.
     */
    private static HttpServletRequest request(String tenantId) {
        // The dynamic proxy answers getHeader with the id for any name ending in -tenant-id, in
        // any case, and every other call with null.
        return (HttpServletRequest) Proxy.newProxyInstance(TenantUtilsTest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) ->
                        method.getName().equals("getHeader") && ((String) args[0]).toLowerCase().endsWith("-tenant-id")
                                ? tenantId : null);
    }

    @Test
    void readsTheTenantIdHeader() {
        assertEquals(Optional.of("t1"), TenantUtils.getTenantIdFromRequest(request("t1")));
        assertEquals(Optional.empty(), TenantUtils.getTenantIdFromRequest(request(null)));
    }
}
