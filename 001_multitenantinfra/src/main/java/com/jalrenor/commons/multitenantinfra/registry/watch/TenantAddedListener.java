/*
 * Listener for newly added tenants that also carries the keys such a tenant must have; a null key
 * set is kept as an empty set, so getMandatoryKeys never returns null.
 */
package com.jalrenor.commons.multitenantinfra.registry.watch;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Listener for new tenant added to the tenant registry
 */
public class TenantAddedListener extends TenantListener {

    private final Set<String> mandatoryKeys;

    public TenantAddedListener(String name, Consumer<String> callback, Set<String> mandatoryKeys) {
        super(name, callback);
        this.mandatoryKeys = mandatoryKeys != null ? mandatoryKeys : Set.of();
    }

    public Set<String> getMandatoryKeys() {
        return mandatoryKeys;
    }
}
