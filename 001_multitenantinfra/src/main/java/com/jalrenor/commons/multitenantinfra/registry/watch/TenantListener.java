/*
 * Base for tenant registry listeners. It keeps a name, a callback that takes a tenant id, an
 * atomic invocation counter and a list of the tenants it was invoked for. invoked(tenantId) counts
 * and records, the protected invoked() only counts, and clearInvoked removes one record so
 * isNotAlreadyInvoked can become true again.
 */
package com.jalrenor.commons.multitenantinfra.registry.watch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * Listener for tenant operations in the tenant registry
 */
public abstract class TenantListener {

    private final String name;
    private final Consumer<String> callback;
    private final AtomicLong counter;
    private final List<String> invokedTenants;

    protected TenantListener(String name, Consumer<String> callback) {
        this.name = name;
        this.callback = callback;
        this.counter = new AtomicLong(0);
        // The synchronized list makes single add, remove and contains calls thread-safe;
        // duplicates stay in the list, and remove drops only the first match.
        this.invokedTenants = Collections.synchronizedList(new ArrayList<>());
    }

    public void invoked(String tenantId) {
        counter.getAndIncrement();
        invokedTenants.add(tenantId);
    }

    public void clearInvoked(String tenantId) {
        invokedTenants.remove(tenantId);
    }

    protected void invoked() {
        counter.getAndIncrement();
    }

    public boolean isNotAlreadyInvoked(String tenantId) {
        return !invokedTenants.contains(tenantId);
    }

    public String getName() {
        return name;
    }

    public Consumer<String> getCallback() {
        return callback;
    }

    public AtomicLong getCounter() {
        return counter;
    }

    public List<String> getInvokedTenants() {
        return invokedTenants;
    }
}
