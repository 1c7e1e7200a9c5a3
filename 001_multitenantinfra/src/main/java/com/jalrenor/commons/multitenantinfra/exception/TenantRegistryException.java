package com.jalrenor.commons.multitenantinfra.exception;

/**
 * A tenant registry read or a tenant context failed.
 */
public class TenantRegistryException extends Exception {

    public TenantRegistryException(String message) {
        super(message);
    }

    public TenantRegistryException(String message, Throwable cause) {
        super(message, cause);
    }

    public TenantRegistryException(Throwable cause) {
        super(cause);
    }
}
