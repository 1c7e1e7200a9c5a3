package com.jalrenor.commons.multitenantinfra.exception;

/**
 * No nodes could be found through the K8s endpoints nor the fallback headless service.
 */
public class K8sNodeDiscoveryException extends Exception {

    public K8sNodeDiscoveryException(String message) {
        super(message);
    }

    public K8sNodeDiscoveryException(Throwable cause) {
        super(cause);
    }
}
