package com.jalrenor.commons.multitenantinfra.registry.watch;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Listener for tenant changes in the tenant registry
 */
public class TenantChangedListener extends TenantListener {

    private final Set<String> keysPrefixToNotify;

    protected TenantChangedListener(String name, Consumer<String> callback, Set<String> keysPrefixToNotify) {
        super(name, callback);
        // Null becomes an empty set, so the getter never returns null.
        this.keysPrefixToNotify = keysPrefixToNotify != null ? keysPrefixToNotify : Set.of();
    }

    /**
     * Because no tenant is ever added, isNotAlreadyInvoked always returns true for this listener.
     */
    @Override
    public void invoked(String tenantId) {
        // Only counts the invocation; the tenant is not recorded as invoked
        super.invoked();
    }

    public Set<String> getKeysPrefixToNotify() {
        return keysPrefixToNotify;
    }
}
