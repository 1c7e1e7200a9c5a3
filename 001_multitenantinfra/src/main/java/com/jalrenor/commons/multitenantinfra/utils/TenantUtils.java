/*
 * Reads the tenant id from a servlet request header and wraps it in an Optional; the class offers
 * only static access and cannot be instantiated.
 */
package com.jalrenor.commons.multitenantinfra.utils;

import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

public final class TenantUtils {


    private static final String TENANT_ID_HEADER_NAME = "X-JFrog-Tenant-Id";

    /**
     * A request without the header yields Optional.empty() rather than null.
     */
    public static Optional<String> getTenantIdFromRequest(HttpServletRequest request) {
        String tenantId = request.getHeader(TENANT_ID_HEADER_NAME);
        return Optional.ofNullable(tenantId);
    }

    /**
     * Private constructor to prevent instantiation
     */
    private TenantUtils() {
        // Throwing also blocks instantiation through reflection, which the private modifier alone
        // does not stop.
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
