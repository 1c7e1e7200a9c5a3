package com.jalrenor.commons.multitenantinfra.context;

import com.jalrenor.commons.multitenantinfra.exception.TenantRegistryException;

import java.util.Optional;

import lombok.extern.slf4j.Slf4j;
import org.slf4j.MDC;

@Slf4j
public class TenantContextService {
    private static final String TENANT_ID_KEY = "tenantid";

    /**
     * One context per thread. A pooled thread keeps the previous tenant until clearTenantContext
     * runs, so every set needs a matching clear.
     */
    private final ThreadLocal<TenantContext> tenantContext = new ThreadLocal<>();

    /**
     * Get the tenant context.
     *
     * @return the tenant context object or throw an exception if none to set.
     * @throws TenantRegistryException if the context is missing
     */
    public TenantContext getTenantContext() throws TenantRegistryException {
        Optional<TenantContext> optionalTenantContext = getOptionalTenantContext();
        // Code that may run without a tenant should use getOptionalTenantContext instead.
        return optionalTenantContext.orElseThrow(() -> new TenantRegistryException("Tenant context is missing"));
    }

    /**
     * Get the tenant context Optional. Can be empty.
     *
     * @return the optional tenant context object.
     */
    public Optional<TenantContext> getOptionalTenantContext() {
        return Optional.ofNullable(tenantContext.get());
    }

    /**
     * Set the tenant context.
     *
     * @param tenantContext the tenant context object.
     */
    public void setTenantContext(TenantContext tenantContext) {
        log.debug("Set tenant context: {}", tenantContext);
        this.tenantContext.set(tenantContext);
        // Mirrors the id into the logging MDC so log lines on this thread carry the tenant. A null
        // argument fails here, after the thread-local was already set.
        MDC.put(TENANT_ID_KEY, tenantContext.getId());
    }

    /**
     * Clear the tenant context, if exists.
     */
    public void clearTenantContext() {
        TenantContext currentContext = tenantContext.get();
        // Calling this twice, or without a prior set, does nothing.
        if (currentContext != null) {
            log.debug("Remove tenant context id: {}", currentContext.getId());
            tenantContext.remove();
            MDC.remove(TENANT_ID_KEY);
        }
    }
}
