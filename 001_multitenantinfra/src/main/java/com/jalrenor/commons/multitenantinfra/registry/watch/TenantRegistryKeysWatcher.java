/*
 * Watches every etcd key under this cell's tenants prefix and turns raw put and delete events into
 * per-tenant added, changed and deleted callbacks for listeners registered on this object.
 * startWatch opens the watch and blocks until etcd confirms it, and the register methods fill the
 * three listener lists that the watch callback reads. Each event batch is grouped by tenant id and
 * handled in a fixed order: deletes, then adds, then changes. Before deciding, the handlers read
 * the tenant's shared keys back from etcd, and the add and change handlers also read the
 * service-specific keys.
 */
package com.jalrenor.commons.multitenantinfra.registry.watch;

import com.jalrenor.commons.multitenantinfra.exception.TenantRegistryException;
import com.jalrenor.commons.multitenantinfra.registry.TenantRegistryUtils;

import io.etcd.jetcd.ByteSequence;
import io.etcd.jetcd.Client;
import io.etcd.jetcd.KV;
import io.etcd.jetcd.KeyValue;
import io.etcd.jetcd.Watch;
import io.etcd.jetcd.options.WatchOption;
import io.etcd.jetcd.watch.WatchEvent;

import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import lombok.NonNull;

import org.jalrenor.common.ExecutionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TenantRegistryKeysWatcher {
    private static final Logger log = LoggerFactory.getLogger(TenantRegistryKeysWatcher.class);
    private final Watch watchClient;
    private final KV kvClient;
    private final String cellId;
    private final String serviceName;
    /**
     * Built as "cells.<cellId>.tenants" (for cellId "c1": "cells.c1.tenants") and watched as a
     * prefix, so every key starting with that text produces events.
     */
    private final ByteSequence prefixToWatch;
    private final List<TenantListener> addedListeners;
    private final List<TenantListener> changedListeners;
    private final List<TenantListener> deletedListeners;
    private static final String MASTER_KEY = "shared.security.masterKey";
    private static final String JOIN_KEY = "shared.security.joinKey";
    private static final String JFROG_URL = "shared.jfrogUrl";
    /**
     * Keys every tenant needs: an add fires only when all of them exist, a delete fires when any
     * is missing, and an event on one of them counts as relevant for every add and change
     * listener.
     */
    public static final Set<String> MANDATORY_TENANT_KEYS = Set.of(MASTER_KEY, JOIN_KEY, JFROG_URL);
    private static final String SHARED = "shared";
    /**
     * Set from the latch result in startWatch; while still false, a create notification releases
     * the latch.
     */
    private boolean isWatchCreated = false;

    public TenantRegistryKeysWatcher(String cellId, Client client, String serviceName) {
        this.cellId = cellId;
        this.watchClient = client.getWatchClient();
        this.kvClient = client.getKVClient();
        this.serviceName = serviceName;
        prefixToWatch = ByteSequence.from(MessageFormat.format("cells.{0}.tenants", cellId), StandardCharsets.UTF_8);
        this.addedListeners = new ArrayList<>();
        this.deletedListeners = new ArrayList<>();
        this.changedListeners = new ArrayList<>();
    }

    /**
     * Blocks for up to 5 seconds until etcd confirms the watch. It throws TenantRegistryException
     * on timeout or interrupt, after closing the watch.
     */
    public void startWatch(Consumer<String> invalidateCacheCallback) throws TenantRegistryException {
        // Create notification releases the latch below; puts and deletes are both delivered; the
        // previous key-value is included so the filters can tell new keys from overwrites and real
        // deletions.
        var option = WatchOption.builder()
                .isPrefix(true)
                .withCreateNotify(true)
                .withNoDelete(false)
                .withNoPut(false)
                .withPrevKV(true)
                .build();

        // Counted down once by the first create notification, letting startWatch return only after
        // etcd has confirmed the watch.
        final CountDownLatch latch = new CountDownLatch(1);

        Watch.Watcher watcher = watchClient.watch(prefixToWatch, option, response -> {
            if (response.isCreatedNotify() && !isWatchCreated) {
                latch.countDown();
                log.info("Notification created event");
            }
            var events = response.getEvents();
            if (!events.isEmpty()) {
                // Deletes run before adds because a delete clears the added listeners' invoked
                // state; a tenant deleted and recreated in the same batch can then be reported as
                // added again.
                ExecutionUtils.execute(() -> {
                    log.debug("Found changes for cell id: {}, events: {}", cellId, events);
                    // notify deleted
                    notifyDeleted(filterDeleteEvents(events), invalidateCacheCallback);
                    //notify added
                    notifyAdded(filterAddEvents(events));
                    // notify changed
                    notifyChanged(filterChangeEvents(events), invalidateCacheCallback);
                    }
        );
    }
});
        try {
            // await returns false when five seconds pass without a create notification.
            isWatchCreated =latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag swallowed by the catch before closing the watch and
            // failing.
            Thread.currentThread().interrupt();
            watcher.close();
            throw new TenantRegistryException("Failed to create watch", e);
        }
        if (!isWatchCreated) {
            watcher.close();
            throw new TenantRegistryException("Failed to create watch");
        }
    }

    /**
     * The callback fires once for a tenant, when both these keys and MANDATORY_TENANT_KEYS exist
     * in the tenant's shared and service key sets.
     */
    public void registerForTenantAdded(@NonNull String name, @NonNull Consumer<String> callback, Set<String> mandatoryKeys) {
        addedListeners.add(new TenantAddedListener(name, callback, mandatoryKeys));
    }

    /**
     * Prefixes are matched with startsWith against the tenant-relative event key, so
     * "shared.security" covers "shared.security.masterKey".
     */
    public void registerForTenantChanged(@NonNull String name, @NonNull Consumer<String> callback, Set<String> keysPrefixToNotify) {
        changedListeners.add(new TenantChangedListener(name, callback, keysPrefixToNotify));
    }

    public void registerForTenantDeleted(@NonNull String name, @NonNull Consumer<String> callback) {
        deletedListeners.add(new TenantDeletedListener(name, callback));
    }

    /**
     * Each listener type maps to a name-to-total map; Map.of makes the outer map immutable.
     */
    public Map<ListenerType, Map<String, Long>> getListenerMetrics() {
        return Map.of(
                ListenerType.TENANT_ADDED, getMetric(addedListeners),
                ListenerType.TENANT_CHANGED, getMetric(changedListeners),
                ListenerType.TENANT_DELETED, getMetric(deletedListeners)
        );
    }

    private Map<String, Long> getMetric(List<TenantListener> listeners) {
        // Listeners that share a name are merged into one entry, with their counters summed.
        return listeners.stream().collect(Collectors.groupingBy(TenantListener::getName,Collectors.summingLong(listener -> listener.getCounter().longValue())));
    }

    private void notifyAdded(Map<String, List<WatchEvent>> events) {
        for (Map.Entry<String, List<WatchEvent>> eventEntry : events.entrySet()) {
            // Shared values are read first and service values are then merged over them with
            // putAll, so a service key with the same name replaces the shared value.
            var tenantValues = TenantRegistryUtils.getKeyValues(kvClient, SHARED, cellId, eventEntry.getKey(), true);
            var serviceTenantValues = TenantRegistryUtils.getKeyValues(kvClient, serviceName, cellId, eventEntry.getKey(), true);
            tenantValues.putAll(serviceTenantValues);

            for (TenantListener listenerEntry : addedListeners) {
                // Example: listener keys {"db.url"}, and a new "shared.jfrogUrl" is put. The event
                // is relevant because that key is mandatory, but the callback runs only if all
                // three mandatory keys and "db.url" now exist and this tenant is not yet marked
                // invoked.
                if ((listenerEntry instanceof TenantAddedListener listener) &&
                        isAnyEventRelevantForAdd(listener.getMandatoryKeys(), eventEntry.getValue(), eventEntry.getKey()) &&
                        (isAllKeyExists(listener.getMandatoryKeys(), tenantValues)) &&
                        listener.isNotAlreadyInvoked(eventEntry.getKey())) {
                    listener.invoked(eventEntry.getKey()); // to avoid multiple notifications for same tenant
                    listener.getCallback().accept(eventEntry.getKey());
                    // Clears the tenant on every delete listener so that a later delete of this
                    // tenant passes isNotAlreadyInvoked again.
                    deletedListeners.forEach(deletedListener -> deletedListener.clearInvoked(eventEntry.getKey())); // clear invoked to allow notify for delete event
                    log.debug("Added notify called for cell id: {}, tenant id: {}, Listener: {}, events: {}",
                            cellId, eventEntry.getKey(), listenerEntry.getName(), events);
                } else {
                    log.debug("Added notify skipped for cell id: {}, tenant id: {}, Listener: {}, events: {}",
                            cellId, eventEntry.getKey(), listenerEntry.getName(), events);
                }
            }
        }
    }

    private void notifyChanged(Map<String, List<WatchEvent>> events, Consumer<String> invalidateCacheCallback) {
        for (Map.Entry<String, List<WatchEvent>> eventEntry : events.entrySet()) {
            // invalidate cache on any change event
            invalidateCacheCallback.accept(eventEntry.getKey());
            var tenantValues = TenantRegistryUtils.getKeyValues(kvClient, SHARED, cellId, eventEntry.getKey(), true);
            var serviceTenantValues = TenantRegistryUtils.getKeyValues(kvClient, serviceName, cellId, eventEntry.getKey(), true);
            tenantValues.putAll(serviceTenantValues);

            for (TenantListener listenerEntry : changedListeners) {
                if (listenerEntry instanceof TenantChangedListener listener &&
                        isAnyEventRelevantForChange(listener.getKeysPrefixToNotify(), eventEntry.getValue(), eventEntry.getKey())) {
                    // No isNotAlreadyInvoked check applies here, so a change listener is called
                    // again on every batch that touches a matching key.
                    listener.invoked(eventEntry.getKey()); // to avoid multiple notifications for same tenant
                    listener.getCallback().accept(eventEntry.getKey());
                    log.debug("Changed notify called for cell id: {}, tenant id: {}, Listener: {}, events: {}",
                            cellId, eventEntry.getKey(), listenerEntry.getName(), events);
                } else {
                    log.debug("Changed notify skipped for cell id: {}, tenant id: {}, Listener: {}, events: {}",
                            cellId, eventEntry.getKey(), listenerEntry.getName(), events);
                }
            }
        }
    }

    private void notifyDeleted(Map<String, List<WatchEvent>> events, Consumer<String> invalidateCacheCallback) {
        for (Map.Entry<String, List<WatchEvent>> eventEntry : events.entrySet()) {
            // invalidate cache on deleted event
            invalidateCacheCallback.accept(eventEntry.getKey());
            // Only shared values are read; with an empty listener set, the check below asks only
            // whether all three MANDATORY_TENANT_KEYS still exist.
            var tenantValues = TenantRegistryUtils.getKeyValues(kvClient, SHARED, cellId, eventEntry.getKey(), true);
            for (TenantListener listenerEntry : deletedListeners) {
                // Example: deleting "shared.security.joinKey" leaves it missing, so the test is
                // true, and each delete listener not yet marked for this tenant is called once.
                if ((listenerEntry instanceof TenantDeletedListener listener) &&
                        (!isAllKeyExists(Set.of(), tenantValues)) &&
                        listener.isNotAlreadyInvoked(eventEntry.getKey())) {
                    listener.invoked(eventEntry.getKey()); // to avoid multiple notifications for same tenant
                    listener.getCallback().accept(eventEntry.getKey());
                    // Clears the tenant on every add listener so that recreating this tenant can
                    // trigger add callbacks again.
                    addedListeners.forEach(addedListener -> addedListener.clearInvoked(eventEntry.getKey())); // clear invoked to allow notify for add event
                    log.debug("Deleted notify called for cell id: {}, tenant id: {}, Listener: {}, events: {}",
                            cellId, eventEntry.getKey(), listenerEntry.getName(), events);
                } else {
                    log.debug("Deleted notify skipped for cell id: {}, tenant id: {}, Listener: {}, events: {}",
                            cellId, eventEntry.getKey(), listenerEntry.getName(), events);
                }
            }
        }
    }

    private Map<String, List<WatchEvent>> filterAddEvents(List<WatchEvent> events) {
        // An add is a PUT whose previous value was absent or empty; overwrites of an existing
        // non-empty value are left to the change path.
        return events.stream().filter(event -> event.getEventType().equals(WatchEvent.EventType.PUT) && isNewKeyValue(event.getPrevKV()))
                .collect(Collectors.groupingBy(e -> TenantRegistryUtils.getTenantIdFromKeyValue(e.getKeyValue())));
    }

    private Map<String, List<WatchEvent>> filterChangeEvents(List<WatchEvent> events) {
        // All events, puts and deletes alike, are grouped by tenant with no filter.
        return events.stream().collect(Collectors.groupingBy(e -> TenantRegistryUtils.getTenantIdFromKeyValue(e.getKeyValue())));
    }

    private Map<String, List<WatchEvent>> filterDeleteEvents(List<WatchEvent> events) {
        // A delete counts only if the key had a non-empty previous value; deletes of absent or
        // empty keys are dropped.
        return events.stream().filter(event -> event.getEventType().equals(WatchEvent.EventType.DELETE) && !isNewKeyValue(event.getPrevKV()))
                .collect(Collectors.groupingBy(e -> TenantRegistryUtils.getTenantIdFromKeyValue(e.getKeyValue())));
    }

    /**
     * An event is relevant if its tenant-relative key starts with any listener prefix or any
     * mandatory key.
     */
    private boolean isAnyEventRelevantForChange(Set<String> keyPrefixes, List<WatchEvent> events, String tenantId) {
        var eventKeys = events.stream().map(event -> stripPrefix(event.getKeyValue().getKey().toString(), tenantId)).collect(Collectors.toSet());
        return keyPrefixes.stream()
                .anyMatch(key -> eventKeys.stream().anyMatch(eventKey -> eventKey.startsWith(key))) ||
                MANDATORY_TENANT_KEYS.stream()
                        .anyMatch(key -> eventKeys.stream().anyMatch(eventKey -> eventKey.startsWith(key)));
    }

    /**
     * Unlike the change check, keys must match exactly: "shared.jfrogUrl" matches,
     * "shared.jfrogUrl.extra" does not.
     */
    private boolean isAnyEventRelevantForAdd(Set<String> mandatoryKeys, List<WatchEvent> events, String tenantId) {
        var eventKeys = events.stream().map(event -> stripPrefix(event.getKeyValue().getKey().toString(), tenantId)).collect(Collectors.toSet());
        return mandatoryKeys.stream()
                .anyMatch(key -> eventKeys.stream().anyMatch(eventKey -> eventKey.equals(key))) ||
                MANDATORY_TENANT_KEYS.stream()
                        .anyMatch(key -> eventKeys.stream().anyMatch(eventKey -> eventKey.equals(key)));
    }


    private String stripPrefix(String key, String tenantId) {
        // Removes as many leading characters as the base prefix formatted for this cell and tenant
        // has, leaving the tenant-relative key compared above.
        return key.substring(MessageFormat.format(TenantRegistryUtils.BASE_PREFIX_FORMAT_SYSTEM, cellId, tenantId).length());
    }

    private boolean isAllKeyExists(Set<String> mandatoryKeys, Map<String, String> tenantValues) {
        // True only when the tenant's keys include every mandatory key and every listener key; an
        // empty listener set leaves only the mandatory check.
        return tenantValues.keySet().containsAll(MANDATORY_TENANT_KEYS) && tenantValues.keySet().containsAll(mandatoryKeys);
    }

    private boolean isNewKeyValue(KeyValue keyValue) {
        // A null previous key-value means the key did not exist before the event; an empty value
        // is treated the same way.
        return keyValue == null || keyValue.getValue().isEmpty();
    }

}
