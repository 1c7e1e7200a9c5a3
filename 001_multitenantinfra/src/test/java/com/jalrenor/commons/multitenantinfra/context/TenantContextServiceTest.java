/*
 * Checks that TenantContextService holds one tenant context per thread and copies its id into the
 * SLF4J MDC under 'tenantid', and that clearing removes both.
 */
package com.jalrenor.commons.multitenantinfra.context;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalrenor.commons.multitenantinfra.exception.TenantRegistryException;

import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;
import org.slf4j.MDC;

class TenantContextServiceTest {
    private final TenantContextService service = new TenantContextService();

    @Test
    void keepsOneContextPerThreadWithItsLoggingEntry() throws Exception {
        TenantContext context = TenantContext.builder().id("t1").jpdUrl("http://t1").masterKey("m").joinKey("j").build();
        service.setTenantContext(context);
        assertEquals(context, service.getTenantContext());
        assertEquals("t1", MDC.get("tenantid"));
        // A task on another thread sees no context, so a context is bound only to the thread that
        // set it.
        assertTrue(CompletableFuture.supplyAsync(() -> service.getOptionalTenantContext().isEmpty()).get());

        service.clearTenantContext();
        assertTrue(service.getOptionalTenantContext().isEmpty());
        assertNull(MDC.get("tenantid"));
        // With no context set, the optional getter is empty while getTenantContext throws
        // TenantRegistryException.
        assertThrows(TenantRegistryException.class, service::getTenantContext);
    }
}
