package com.jalrenor.commons.multitenantinfra.registry.watch;

import java.util.function.Consumer;

/**
 * Listener for tenant deleted from the tenant registry
 */
public class TenantDeletedListener extends TenantListener {

    /**
     * Adds no state beyond the name and callback.
     */
    public TenantDeletedListener(String name, Consumer<String> callback) {
        super(name, callback);
    }
}
