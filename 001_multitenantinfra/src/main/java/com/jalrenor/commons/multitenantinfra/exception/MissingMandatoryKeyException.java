package com.jalrenor.commons.multitenantinfra.exception;

/**
 * A tenant lacks one of the keys its context needs.
 */
public class MissingMandatoryKeyException extends TenantRegistryException {

    public MissingMandatoryKeyException(String message) {
        super(message);
    }
}
