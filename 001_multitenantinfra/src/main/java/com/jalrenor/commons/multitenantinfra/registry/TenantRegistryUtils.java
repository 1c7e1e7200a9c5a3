/*
 * Reads tenant configuration from an etcd key-value store and turns it into a TenantContext or a
 * plain map. Keys follow the form cells.{cell}.tenants.{tenant}.system.{property}. Reads go
 * through getEtcdKeyValueFromClient, and blocking reads wait through getResponseWithTimeout for at
 * most three seconds. buildTenantContext takes key-values that were already fetched, shortens each
 * key to its property name, and checks the mandatory keys before filling the context. The
 * tenant-id helpers pull the tenant segment out of full keys, for example from a keys-only prefix
 * read.
 */
package com.jalrenor.commons.multitenantinfra.registry;

import com.jalrenor.commons.multitenantinfra.context.TenantContext;
import com.jalrenor.commons.multitenantinfra.exception.MissingMandatoryKeyException;

import io.etcd.jetcd.ByteSequence;
import io.etcd.jetcd.KV;
import io.etcd.jetcd.KeyValue;
import io.etcd.jetcd.kv.GetResponse;
import io.etcd.jetcd.options.GetOption;

import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public final class TenantRegistryUtils {

    /**
     * Short names under which the fixed tenant values are stored in the converted map;
     * MANDATORY_TENANT_KEYS is checked against these names, not against full etcd keys.
     */
    private static final String MASTER_KEY = "masterKey";
    private static final String JOIN_KEY = "joinKey";
    private static final String JFROG_URL = "jfrogUrl";

    /**
     * Takes the dot-free segment right after "tenants." that is followed by a dot, leaving the
     * dots out; for example, cells.c1.tenants.t1.system.x yields t1.
     */
    private static final Pattern TENANTS_ID_PATTERN = Pattern.compile("(?<=tenants\\.)[^.]+(?=\\.)");

    /**
     * Lookups strip the formatted length of this prefix to get the property name; for cell c1 and
     * tenant t1 it is cells.c1.tenants.t1.system., which is 27 characters.
     */
    public static final String BASE_PREFIX_FORMAT_SYSTEM = "cells.{0}.tenants.{1}.system.";
    private static final String JOIN_KEY_FORMAT = BASE_PREFIX_FORMAT_SYSTEM + "shared.security.joinKey";
    private static final String MASTER_KEY_FORMAT = BASE_PREFIX_FORMAT_SYSTEM + "shared.security.masterKey";
    private static final String JFROG_URL_KEY_FORMAT = BASE_PREFIX_FORMAT_SYSTEM + "shared.jfrogUrl";
    private static final String KEY_PREFIX_FORMAT = BASE_PREFIX_FORMAT_SYSTEM + "{2}";

    private static final Set<String> MANDATORY_TENANT_KEYS = Set.of(JOIN_KEY, MASTER_KEY, JFROG_URL);
    private static final int RESPONSE_READ_TIMEOUT_SECONDS = 3;

    /**
     * Sends the key as UTF-8 bytes with an option built from the two flags and returns the future
     * at once; callers block on it, for example through getResponseWithTimeout. With keysOnly set,
     * values are left out of the response.
     */
    public static CompletableFuture<GetResponse> getEtcdKeyValueFromClient(KV kvClient, String key,
            boolean searchKeyIsPrefix,
            boolean keysOnly) {
        log.debug("Build key-value response for key: {}, isPrefix: {}, withKeysOnly: {}", key, searchKeyIsPrefix,
                keysOnly);

        GetOption prefixOrExactMatchOption = GetOption.newBuilder().isPrefix(searchKeyIsPrefix).withKeysOnly(keysOnly)
                .build();
        log.debug("Getting matches from tenant registry for key [{}] and is searched as prefix [{}] ", key,
                searchKeyIsPrefix);
        return kvClient.get(ByteSequence.from(key.getBytes(StandardCharsets.UTF_8)), prefixOrExactMatchOption);
    }

    /**
     * accepts the service prefix in the environment properties and
     * uses it to generate a set of mandatory properties for the database
     *
     * @param serviceName is a module prefix in the properties
     * @return a set of mandatory properties
     */
    public static Set<String> getDatabaseMandatoryKeys(String serviceName) {
        return Set.of(MessageFormat.format("{0}.database.username", serviceName),
                MessageFormat.format("{0}.database.password", serviceName),
                MessageFormat.format("{0}.database.url", serviceName));
    }

    /**
     * Conversion comes first because both the check and the builder read the short names; a
     * missing fixed or caller-given key throws MissingMandatoryKeyException before anything is
     * built. All other converted entries go into additionalProperties under their stripped names.
     */
    public static TenantContext buildTenantContext(
            String cellId,
            String tenantId,
            List<KeyValue> keyVals,
            Set<String> mandatoryKeysForContext) throws MissingMandatoryKeyException {
        log.debug("Build tenant context for tenant cell: {}, tenant id: {}, with keys: {}", cellId, tenantId, keyVals);
        Map<String, String> tenantValues = convertKeyValToMap(cellId, tenantId, keyVals);
        assertMandatoryFields(tenantId, tenantValues, mandatoryKeysForContext);

        return TenantContext.builder()
                .id(tenantId)
                .masterKey(tenantValues.get(MASTER_KEY))
                .joinKey(tenantValues.get(JOIN_KEY))
                .jpdUrl(tenantValues.get(JFROG_URL))
                .additionalProperties(tenantValues.entrySet().stream()
                        .filter(entry -> !MANDATORY_TENANT_KEYS.contains(entry.getKey()))
                        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue)))
                .build();
    }

    /**
     * The three fixed keys are matched against their full formatted keys for this cell and tenant.
     * Every other key is cut by the prefix length without its text being checked, so all keys
     * passed in must belong to this cell and tenant. A repeated key overwrites the earlier value.
     */
    private static Map<String, String> convertKeyValToMap(String cellId, String tenantId, List<KeyValue> keyVals) {
        Map<String, String> tenantValues = new HashMap<>();
        // Construct tenant context from key value responses
        // of form cells.{cell.id}.tenants.{tenant.id}.system.{property.name}
        // all keys need to be trimmed to just the property name in the context
        for (KeyValue keyVal : keyVals) {
            String prefixedKey = keyVal.getKey().toString();
            if (MessageFormat.format(MASTER_KEY_FORMAT, cellId, tenantId).equals(prefixedKey)) {
                tenantValues.put(MASTER_KEY, getValueFromKey(keyVal));
            } else if (MessageFormat.format(JFROG_URL_KEY_FORMAT, cellId, tenantId).equals(prefixedKey)) {
                tenantValues.put(JFROG_URL, getValueFromKey(keyVal));
            } else if (MessageFormat.format(JOIN_KEY_FORMAT, cellId, tenantId).equals(prefixedKey)) {
                tenantValues.put(JOIN_KEY, getValueFromKey(keyVal));
            } else {
                // For example, cells.c1.tenants.t1.system.app.database.url becomes
                // app.database.url.
                String key = prefixedKey.substring(MessageFormat.format(BASE_PREFIX_FORMAT_SYSTEM,
                                cellId, tenantId).length());
                tenantValues.put(key, getValueFromKey(keyVal));
            }
        }
        return tenantValues;
    }

    /**
     * Fixed keys are checked before the caller's keys, and only the first missing key is named;
     * since Set.of iteration order is unspecified, which of several missing keys gets reported can
     * vary.
     */
    private static void assertMandatoryFields(String tenantId, Map<String, String> tenantValues,
            Set<String> additionalMandatoryKeys) throws MissingMandatoryKeyException {
        String key = getTenantKeyIfMissing(tenantValues, MANDATORY_TENANT_KEYS);
        if (key != null) {
            String logMessage = String.format("Missing mandatory key: %s, for tenant: %s", key, tenantId);
            throw new MissingMandatoryKeyException(logMessage);
        }
        String additionalKey = getTenantKeyIfMissing(tenantValues, additionalMandatoryKeys);
        if (additionalKey != null) {
            String logMessage = String.format("Missing mandatory key: %s, for tenant: %s", additionalKey, tenantId);
            throw new MissingMandatoryKeyException(logMessage);
        }
    }

    /**
     * Returns the first key that is absent or mapped to null, or null if there is none; an empty
     * set gives null.
     */
    private static String getTenantKeyIfMissing(Map<String, String> tenantValues, Set<String> mandatoryKeys) {
        return mandatoryKeys.stream()
                .filter(key -> !tenantValues.containsKey(key) || tenantValues.get(key) == null)
                .findFirst()
                .orElse(null);
    }

    public static String getTenantIdFromKeyValue(KeyValue keyValue) {
        String prefixedKey = keyValue.getKey().toString();
        Matcher matcher = TENANTS_ID_PATTERN.matcher(prefixedKey);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return null;
        }
    }

    /**
     * A key without a tenants.{id}. segment adds null to the set, and keys of the same tenant
     * collapse to one id.
     */
    public static Set<String> getTenantIdsFromKeyValue(List<KeyValue> keysOnly) {
        return keysOnly.stream().map(TenantRegistryUtils::getTenantIdFromKeyValue).collect(Collectors.toSet());
    }

    /**
     * A missing value becomes an empty string, so the key still passes the mandatory check.
     */
    private static String getValueFromKey(KeyValue keyVal) {
        return Optional.ofNullable(keyVal.getValue()).map(ByteSequence::toString).orElse("");
    }

    /**
     * The appended dot keeps app from also matching appx; with isPrefix false, only the key equal
     * to the dotted prefix is read. For example, searchPrefix app with c1 and t1 reads under
     * cells.c1.tenants.t1.system.app. and yields names such as app.database.url.
     */
    public static Map<String, String> getKeyValues(KV kvClient, String searchPrefix, String cellId, String tenant,
            boolean isPrefix) {
        String prefix = MessageFormat.format(KEY_PREFIX_FORMAT, cellId, tenant, searchPrefix + ".");
        return getValuesByPrefix(kvClient, prefix, cellId, tenant, isPrefix);
    }

    @SneakyThrows
    private static Map<String, String> getValuesByPrefix(KV kvClient, String searchPrefix, String cellId,
            String tenant, boolean isPrefix) {
        CompletableFuture<GetResponse> tenantKeyValue = getEtcdKeyValueFromClient(kvClient, searchPrefix,
                isPrefix, false);
        GetResponse getResponse = getResponseWithTimeout(tenantKeyValue);
        return getResponse.getKvs().stream()
                .collect(Collectors.toMap(
                        kv -> kv.getKey().toString().substring(
                                MessageFormat.format(BASE_PREFIX_FORMAT_SYSTEM, cellId, tenant).length()),
                        kv -> kv.getValue().toString()));
    }

    /**
     * orTimeout makes the passed future itself fail with a TimeoutException after three seconds,
     * and get then throws that exception wrapped in an ExecutionException.
     */
    public static GetResponse getResponseWithTimeout(CompletableFuture<GetResponse> keyValue)
            throws InterruptedException, ExecutionException {
        return keyValue.orTimeout(RESPONSE_READ_TIMEOUT_SECONDS, TimeUnit.SECONDS).get();
    }

    /**
     * The constructor is private and throws, so no instance can be made, not even through
     * reflection.
     */
    private TenantRegistryUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
