/*
 * Tests TenantRegistryService against one real etcd that all tests share, started before them and
 * stopped after. Each test uses its own cell id, so keys left by other tests do not mix in; tenant
 * keys sit under cells.<cell>.tenants.<tenant>.system. A settings map backs the SysConfig and is
 * read on every lookup, so changing endpoints after a service is built shows in later readiness
 * checks. The cases cover readiness, disabled multi-tenancy, tenant listing, context building and
 * caching, mandatory keys, and watch callbacks with their metrics.
 */
package com.jalrenor.commons.multitenantinfra.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalrenor.commons.multitenantinfra.configuration.MultiTenantConfigurationImpl;
import com.jalrenor.commons.multitenantinfra.context.TenantContext;
import com.jalrenor.commons.multitenantinfra.exception.TenantRegistryException;
import com.jalrenor.commons.multitenantinfra.registry.watch.ListenerType;
import com.jalrenor.commons.multitenantinfra.registry.watch.TenantRegistryKeysWatcher;
import com.jalrenor.sysconf.SysConfig;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TenantRegistryServiceTest {
    /**
     * Static so that one etcd serves every test in the class.
     */
    private static EtcdServer etcd;

    /**
     * Settings that a test may change after the service is built, as a live configuration source.
     */
    private final Map<String, String> settings = new ConcurrentHashMap<>();
    /**
     * Only get is overridden, and it reads the live map, so each lookup sees the map's current
     * contents.
     */
    private final SysConfig sysConfig = new SysConfig(Map.of()) {
        @Override
        public Optional<String> get(String key) {
            return Optional.ofNullable(settings.get(key));
        }
    };

    @BeforeAll
    static void startEtcd() throws Exception {
        etcd = new EtcdServer("http");
    }

    @AfterAll
    static void stopEtcd() throws Exception {
        etcd.close();
    }

    /**
     * settings is an instance field, so each test method starts from an empty map that this fills
     * for the given cell.
     */
    private TenantRegistryService service(String cellId, Set<String> mandatoryKeys) throws TenantRegistryException {
        settings.put("svc.multiTenant.enabled", "true");
        settings.put("svc.multiTenant.cellId", cellId);
        settings.put("svc.multiTenant.tenantRegistryClient.endpoints", "[" + etcd.endpoint + "]");
        return new TenantRegistryService(new MultiTenantConfigurationImpl(sysConfig, "svc"), "svc", mandatoryKeys);
    }

    /**
     * For cell c6 and tenant t1 this gives cells.c6.tenants.t1.system.
     */
    static String prefix(String cellId, String tenantId) {
        return "cells." + cellId + ".tenants." + tenantId + ".system.";
    }

    /**
     * Writes the three base keys of a tenant, each value "v:" and the key, and the other given keys
     * and values, in one transaction.
     */
    private static void putTenant(String cellId, String tenantId, String... otherKeyValues) throws Exception {
        Map<String, String> keyValues = new HashMap<>();
        // Each base key gets 'v:' plus its own name as value, for example
        // v:shared.security.masterKey, so a test can tell which key fed which context field.
        for (String key : TenantRegistryKeysWatcher.MANDATORY_TENANT_KEYS) {
            keyValues.put(prefix(cellId, tenantId) + key, "v:" + key);
        }
        // The extra arguments come in key, value pairs; an odd count fails on the missing value.
        for (int i = 0; i < otherKeyValues.length; i += 2) {
            keyValues.put(prefix(cellId, tenantId) + otherKeyValues[i], otherKeyValues[i + 1]);
        }
        // One transaction, so a watcher sees the tenant arrive whole rather than key by key.
        etcd.put(keyValues);
    }

    @Test
    void readyWhenAnEndpointIsHealthy() throws Exception {
        // Cell c5 has no keys; readiness needs only a healthy endpoint.
        TenantRegistryService service = service("c5", Set.of());
        assertTrue(service.isReady());

        // Opening and closing a socket gives a port on which nothing listens.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        settings.put("svc.multiTenant.tenantRegistryClient.endpoints", "[http://127.0.0.1:" + closedPort + "]");
        // The endpoint list is reread on every call, and with the closed port as the only endpoint
        // the service is not ready.
        assertFalse(service.isReady());
        settings.put("svc.multiTenant.tenantRegistryClient.endpoints", "[http://127.0.0.1:" + closedPort + ", "
                + etcd.endpoint + "]");
        // One healthy endpoint in the list is enough, even after a closed one.
        assertTrue(service.isReady());
        settings.remove("svc.multiTenant.tenantRegistryClient.endpoints");
        // An unset endpoint list counts as not ready.
        assertFalse(service.isReady());
    }

    @Test
    void disabledMultiTenancyIsReadyAndRefusesTenantReads() throws Exception {
        // With multi-tenancy off the service is ready with no endpoint at all, but tenant reads
        // throw NullPointerException.
        settings.put("svc.multiTenant.enabled", "false");
        TenantRegistryService service =
                new TenantRegistryService(new MultiTenantConfigurationImpl(sysConfig, "svc"), "svc", Set.of());
        assertTrue(service.isReady());
        assertThrows(NullPointerException.class, () -> service.getTenantContext("t1"));
        assertThrows(NullPointerException.class, service::getAllTenantIds);
    }

    @Test
    void listsTheTenantIdsOfTheCell() throws Exception {
        // t2 has only a non-base key and is still listed, while t3 in cell c66, whose prefix
        // begins like that of c6, is left out.
        putTenant("c6", "t1");
        etcd.put(prefix("c6", "t2") + "shared.other", "o");
        etcd.put(prefix("c66", "t3") + "shared.other", "o");
        assertEquals(Set.of("t1", "t2"), service("c6", Set.of()).getAllTenantIds());
    }

    @Test
    void buildsAndCachesATenantContext() throws Exception {
        // Keys outside the base set land in the additional properties, keyed by the part after the
        // tenant prefix.
        putTenant("c7", "t1", "shared.other", "o", "svc.database.url", "db");
        TenantRegistryService service = service("c7", Set.of());

        TenantContext context = service.getTenantContext("t1");
        assertEquals("t1", context.getId());
        assertEquals("v:shared.security.masterKey", context.getMasterKey());
        assertEquals("v:shared.security.joinKey", context.getJoinKey());
        // The three context fields together hold exactly the three base values, whichever key
        // feeds the jpd url.
        assertEquals(Set.of(context.getJpdUrl(), context.getMasterKey(), context.getJoinKey()),
                Set.copyOf(TenantRegistryKeysWatcher.MANDATORY_TENANT_KEYS.stream().map(k -> "v:" + k).toList()));
        assertEquals(Map.of("shared.other", "o", "svc.database.url", "db"), context.getAdditionalProperties());

        // The second read comes from the cache: one miss from the first read, one hit from this
        // one.
        assertEquals(context, service.getTenantContext("t1"));
        assertEquals(1, service.getTenantContextCacheStats().missCount());
        assertEquals(1, service.getTenantContextCacheStats().hitCount());
    }

    @Test
    void aTenantMissingAMandatoryKeyIsRefused() throws Exception {
        // t1 lacks the third base key, so building its context throws even with no extra mandatory
        // keys.
        etcd.put(prefix("c8", "t1") + "shared.security.masterKey", "m");
        etcd.put(prefix("c8", "t1") + "shared.security.joinKey", "j");
        assertThrows(TenantRegistryException.class, () -> service("c8", Set.of()).getTenantContext("t1"));

        putTenant("c8", "t2", "svc.database.url", "db");
        // getDatabaseMandatoryKeys adds per-service database keys; t2 has the url but is refused
        // until the username and password below are written.
        TenantRegistryService service = service("c8", TenantRegistryUtils.getDatabaseMandatoryKeys("svc"));
        assertThrows(TenantRegistryException.class, () -> service.getTenantContext("t2"));
        etcd.put(prefix("c8", "t2") + "svc.database.username", "u");
        etcd.put(prefix("c8", "t2") + "svc.database.password", "p");
        assertEquals("u", service.getTenantContext("t2").getAdditionalProperties().get("svc.database.username"));
    }

    @Test
    void allContextsLeaveOutTenantsWithoutTheirMandatoryKeys() throws Exception {
        putTenant("c9", "t1");
        etcd.put(prefix("c9", "t2") + "shared.security.masterKey", "m");
        // t2 holds only masterKey and is skipped, rather than failing the whole map.
        Map<String, TenantContext> contexts = service("c9", Set.of()).getAllTenantContexts();
        assertEquals(Set.of("t1"), contexts.keySet());
        assertEquals("t1", contexts.get("t1").getId());
    }

    @Test
    void watchCallsBackAddedChangedAndDeletedTenants() throws Exception {
        // The listeners are registered before any key is written, so no event comes before them.
        TenantRegistryService service = service("c10", Set.of());
        BlockingQueue<String> calls = new LinkedBlockingQueue<>();
        // The added listener watches svc.database.url and the changed listener watches
        // svc.feature, while the deleted listener takes no keys.
        service.registerForTenantAdded("added", id -> calls.add("added " + id), Set.of("svc.database.url"));
        service.registerForTenantChanged("changed", id -> calls.add("changed " + id), Set.of("svc.feature"));
        service.registerForTenantDeleted("deleted", id -> calls.add("deleted " + id));

        putTenant("c10", "t1");
        // Writing the base keys fires the changed listener; added waits until its watched url key
        // is written.
        assertEquals("changed t1", calls.poll(10, TimeUnit.SECONDS));
        etcd.put(prefix("c10", "t1") + "svc.database.url", "db");
        assertEquals("added t1", calls.poll(10, TimeUnit.SECONDS));
        // svc.feature.x has not been written yet.
        assertFalse(service.getTenantContext("t1").getAdditionalProperties().containsKey("svc.feature.x"));

        // svc.other is under neither watched key and fires nothing, so the next call comes from
        // svc.feature.x, which falls under svc.feature.
        etcd.put(prefix("c10", "t1") + "svc.other", "not watched");
        etcd.put(prefix("c10", "t1") + "svc.feature.x", "on");
        assertEquals("changed t1", calls.poll(10, TimeUnit.SECONDS));
        // The next read already sees the new key.
        assertEquals("on", service.getTenantContext("t1").getAdditionalProperties().get("svc.feature.x"));

        // Removing a base key fires deleted and then changed, in that order.
        etcd.delete(prefix("c10", "t1") + "shared.security.joinKey");
        assertEquals("deleted t1", calls.poll(10, TimeUnit.SECONDS));
        assertEquals("changed t1", calls.poll(10, TimeUnit.SECONDS));

        // Per type, each listener name maps to its call count; changed is 3, from the base keys,
        // svc.feature.x and the joinKey delete, so neither the url write nor svc.other counted.
        Map<ListenerType, Map<String, Long>> metrics = service.getWatchListenerMetrics();
        assertEquals(Map.of("added", 1L), metrics.get(ListenerType.TENANT_ADDED));
        assertEquals(Map.of("deleted", 1L), metrics.get(ListenerType.TENANT_DELETED));
        assertEquals(Map.of("changed", 3L), metrics.get(ListenerType.TENANT_CHANGED));
    }
}
