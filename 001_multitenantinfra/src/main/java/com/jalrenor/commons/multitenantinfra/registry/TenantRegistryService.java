/*
 * Reads tenant settings from an etcd registry, turns each tenant's keys into a TenantContext and
 * caches the contexts by tenant id. A context is built from two prefix reads: the tenant's shared
 * system keys and the keys for this service's name. Cache misses load through
 * buildTenantContextForId, while getAllTenantContexts builds every tenant eagerly and puts the
 * results into the cache. A key watcher is started in the constructor with the cache's invalidate
 * method as its callback, and it also dispatches the registered added, changed and deleted
 * listeners. When multi-tenancy is disabled, every client field is null, so registrations do
 * nothing and the guarded methods reject calls.
 */
package com.jalrenor.commons.multitenantinfra.registry;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.CacheStats;
import com.google.common.cache.LoadingCache;
import com.jalrenor.commons.multitenantinfra.configuration.MultiTenantConfiguration;
import com.jalrenor.commons.multitenantinfra.configuration.TenantRegistryClientConfiguration;
import com.jalrenor.commons.multitenantinfra.context.TenantContext;
import com.jalrenor.commons.multitenantinfra.exception.MissingMandatoryKeyException;
import com.jalrenor.commons.multitenantinfra.exception.TenantRegistryException;
import com.jalrenor.commons.multitenantinfra.registry.watch.ListenerType;
import com.jalrenor.commons.multitenantinfra.registry.watch.TenantRegistryKeysWatcher;

import io.etcd.jetcd.ByteSequence;
import io.etcd.jetcd.Client;
import io.etcd.jetcd.KeyValue;
import io.etcd.jetcd.kv.GetResponse;
import io.grpc.netty.GrpcSslContexts;
import io.netty.handler.ssl.SslContextBuilder;

import java.io.File;
import java.text.MessageFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.net.ssl.SSLException;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang.StringUtils;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;
import org.jalrenor.common.ArgUtils;
import org.jalrenor.common.ExecutionUtils;
import org.jalrenor.common.Solver;

/**
 * Builds tenant context info by querying the tenant registry, either for all tenants through
 * {@link TenantRegistryService#getAllTenantContexts} or for a specific tenant through
 * {@link TenantRegistryService#getTenantContext}, and caches the contexts per tenant.
 * <p></p>
 * Listeners for added, changed and deleted tenants can be registered through
 * {@link TenantRegistryService#registerForTenantAdded}, {@link TenantRegistryService#registerForTenantChanged}
 * and {@link TenantRegistryService#registerForTenantDeleted}.
 */
@Slf4j
public class TenantRegistryService {
    private static final String CLIENT_NOT_INITIALIZED_ERROR = "Multi tenant must be enabled in order to init client.";
    private static final String MULTI_TENANT_DISABLED_ERROR = "Multi tenant must be enabled";
    private final MultiTenantConfiguration multiTenantConfiguration;
    private final Client etcdClient;
    private final TenantRegistryKeysWatcher keyWatcher;
    private final HttpClient httpClient;
    /**
     * Extra keys that buildTenantContext requires. It is never null, because a null argument is
     * replaced by an empty set.
     */
    private final Set<String> mandatoryKeysForContext;

    /**
     * {0} = cellId
     * {1} = tenantId
     */
    public static final String SYSTEM_SHARED_PREFIX_FORMAT = "cells.{0}.tenants.{1}.system.shared.";
    /**
     * {0} = cellId
     * {1} = tenantId
     * {2} = service name
     */
    public static final String SYSTEM_SERVICE_PREFIX_FORMAT = "cells.{0}.tenants.{1}.system.{2}";
    /**
     * For cell c1 this gives "cells.c1.tenants.", the prefix under which every tenant's keys live.
     */
    public static final String BASE_PREFIX_FORMAT = "cells.{0}.tenants.";
    // stores the service name of the service which is using this specific instance of the tenant registry service to query the registry for keys
    private final String serviceName;
    /**
     * Null when multi-tenancy is disabled. Otherwise it is filled lazily by the loader below and
     * in bulk by getAllTenantContexts.
     */
    final private LoadingCache<String, TenantContext> tenantContextCache;

    /**
     * @param serviceName Name of service to use when querying etcd for specific tenant keys.
     */
    public TenantRegistryService(MultiTenantConfiguration multiTenantConfiguration, String serviceName,
            Set<String> additionalMandatoryKeysForContext) throws TenantRegistryException {
        // Uses a minimal Apache HTTP client by default, and that client is used only for health
        // probes in isReady.
        this(multiTenantConfiguration, HttpClients::createMinimal, serviceName, additionalMandatoryKeysForContext);
    }

    public TenantRegistryService(MultiTenantConfiguration multiTenantConfiguration, Supplier<HttpClient> httpClientSupplier,
            String serviceName, Set<String> additionalMandatoryKeysForContext) throws TenantRegistryException {
        this.multiTenantConfiguration = multiTenantConfiguration;
        this.serviceName = serviceName;
        this.mandatoryKeysForContext = additionalMandatoryKeysForContext != null
                ? additionalMandatoryKeysForContext : Set.of();

        // This branch decides whether all four client fields are built or all are left null, and
        // later null checks rely on that.
        if (multiTenantConfiguration.getEnabled()) {
            try {
                this.etcdClient = getClient(multiTenantConfiguration);
            } catch (SSLException e) {
                throw new TenantRegistryException("Failed to create etcd client ", e);
            }
            this.keyWatcher = new TenantRegistryKeysWatcher(multiTenantConfiguration.getCellId(), this.etcdClient, serviceName);
            this.httpClient = httpClientSupplier.get();

            // Entries expire ten minutes after their last read or write. Statistics are recorded
            // so getTenantContextCacheStats has data to return.
            this.tenantContextCache = CacheBuilder.newBuilder()
                    .expireAfterAccess(10, TimeUnit.MINUTES)
                    .recordStats().build(new CacheLoader<>() {
                        @Override public @NonNull TenantContext load(@NonNull String tenantId) throws TenantRegistryException {
                            // On a miss, this loader runs the two etcd prefix reads for the
                            // requested tenant in this instance's cell.
                            return buildTenantContextForId(multiTenantConfiguration.getCellId(), tenantId);
                        }
                    });

            // The watch starts only after the cache exists, because the callback evicts entries
            // from it. An evicted tenant is rebuilt from etcd on its next get.
            keyWatcher.startWatch(tenantContextCache::invalidate);
        } else {
            this.etcdClient = null;
            this.keyWatcher = null;
            this.httpClient = null;
            this.tenantContextCache = null;
        }
    }

    /**
     * Check if at least one etcd endpoint is reachable
     */
    public boolean isReady() {
        // A disabled instance reports ready without probing anything.
        if (!multiTenantConfiguration.getEnabled()) {
            return true;
        }
        ArgUtils.requireNonNull(httpClient, CLIENT_NOT_INITIALIZED_ERROR);
        TenantRegistryClientConfiguration config = multiTenantConfiguration.getTenantRegistryClientConfiguration();
        // An empty endpoint list is reported as not ready without sending any probe.
        if (config.getEndpoints().isEmpty()) {
            log.warn("No tenant registry endpoints in configuration");
            return false;
        }
        long timeoutSecs = config.getRequestTimeoutSecs();
        // Builds one probe per configured endpoint, using the dial timeout as the connect timeout
        // and the request timeout as the socket timeout.
        List<HealthCheckCallable> callables = config.getEndpoints().stream()
                .map(e -> new HealthCheckCallable(httpClient, config.getDialTimeoutSecs(), timeoutSecs, e))
                .toList();
        Solver solver = ExecutionUtils.newSolver();
        // use 3x the timeout of each request
        Optional<Object> firstSuccessfulEndpoint = solver.solve(callables, Duration.ofSeconds(3L * timeoutSecs));
        return firstSuccessfulEndpoint.isPresent();
    }

    public Set<String> getAllTenantIds() throws TenantRegistryException {
        String cellId =  multiTenantConfiguration.getCellId();
        log.debug("Get all tenant ids for cell: {}", cellId);
        try {
            ArgUtils.requireNonNull(etcdClient, CLIENT_NOT_INITIALIZED_ERROR);
            // For cell c1 this reads under "cells.c1.tenants.", and TenantRegistryUtils reduces
            // the returned keys to a set of tenant ids.
            CompletableFuture<GetResponse> keysOnlyResponse = TenantRegistryUtils.getEtcdKeyValueFromClient(
                    etcdClient.getKVClient(), MessageFormat.format(BASE_PREFIX_FORMAT, cellId), true, true);
            GetResponse getResponse = TenantRegistryUtils.getResponseWithTimeout(keysOnlyResponse);
            List<KeyValue> keysOnlyNoValue = getResponse.getKvs();
            Set<String> tenantIds = TenantRegistryUtils.getTenantIdsFromKeyValue(keysOnlyNoValue);
            log.debug("For tenant cell: {}, found tenantIds: {}", cellId, tenantIds);
            return tenantIds;
        } catch (InterruptedException e) {
            log.warn("Interrupted while getting response from tenant registry", e);
            Thread.currentThread().interrupt();
            return Collections.emptySet();
        } catch (ExecutionException e) {
            throw new TenantRegistryException(e);
        }
    }

    public TenantContext getTenantContext(String tenantId) throws TenantRegistryException {
        try {
            // When multi-tenancy is disabled the cache is null, and this guard rejects the call
            // before any lookup.
            ArgUtils.requireNonNull(tenantContextCache, MULTI_TENANT_DISABLED_ERROR);
            // Guava wraps loader exceptions in ExecutionException. The cause is unwrapped so the
            // loader's own failure reaches the caller.
            return tenantContextCache.get(tenantId);
        } catch (ExecutionException e) {
            throw new TenantRegistryException(e.getCause());
        }
    }

    public Map<String, TenantContext> getAllTenantContexts() throws TenantRegistryException {
        String cellId =  multiTenantConfiguration.getCellId();
        log.info("Getting all tenants under cellId [{}]", cellId);
        Map<String, TenantContext> tenantContextMap = new HashMap<>();

        // If fetching the ids was interrupted, the returned set is empty and this loop does no
        // work.
        for (String tenantId : getAllTenantIds()) {
            List<KeyValue> keyVals;
            try {
                ArgUtils.requireNonNull(etcdClient, CLIENT_NOT_INITIALIZED_ERROR);
                // Both requests are issued before either is awaited, so they run concurrently. For
                // cell c1, tenant t1 and service svc, the prefixes are
                // "cells.c1.tenants.t1.system.shared." and "cells.c1.tenants.t1.system.svc".
                CompletableFuture<GetResponse> sharedKeyValResponse = TenantRegistryUtils.getEtcdKeyValueFromClient(
                        etcdClient.getKVClient(), MessageFormat.format(SYSTEM_SHARED_PREFIX_FORMAT, cellId, tenantId), true,
                        false);
                CompletableFuture<GetResponse> serviceKeyValResponse = TenantRegistryUtils.getEtcdKeyValueFromClient(
                        etcdClient.getKVClient(), MessageFormat.format(SYSTEM_SERVICE_PREFIX_FORMAT, cellId, tenantId, serviceName),
                        true, false);
                GetResponse sharedResponse = TenantRegistryUtils.getResponseWithTimeout(sharedKeyValResponse);
                GetResponse serviceResponse = TenantRegistryUtils.getResponseWithTimeout(serviceKeyValResponse);
                keyVals = sharedResponse.getKvs();
                // The service-specific pairs are appended after the shared ones, giving one list
                // for the context builder.
                keyVals.addAll(serviceResponse.getKvs());
            } catch (InterruptedException e) {
                log.warn("Interrupted while building tenant context for tenantid {}", tenantId, e);
                Thread.currentThread().interrupt();
                throw new TenantRegistryException(e);
            } catch (ExecutionException e) {
                throw new TenantRegistryException(e);
            }

            try {
                TenantContext tenantContext = TenantRegistryUtils.buildTenantContext(cellId, tenantId, keyVals, mandatoryKeysForContext);
                tenantContextMap.put(tenantId, tenantContext);
            } catch (MissingMandatoryKeyException e) {
                // missing mandatory keys is not an error
                log.info("Ignoring tenant {} because of missing mandatory keys", tenantId);
            }
        }
        // Puts the fresh contexts into the cache so later getTenantContext calls skip etcd.
        // Tenants left out above are not cached.
        tenantContextCache.putAll(tenantContextMap);
        return tenantContextMap;
    }

    /**
     * Register listener to be invoked when a new tenant is created.
     * @param name Listener name.
     * @param callback callback to be invoked with the tenantId of each new tenant. Hint- should return asap for callbacks to not block the listener. The tenant context can be fetched with {@link #getTenantContext(String)} as part of the callback.
     * @param additionalMandatoryKeys keys that would be included on every tenant created, to be exposed in the tenant context to the caller.
     */
    public void registerForTenantAdded(@NonNull String name, @NonNull Consumer<String> callback, Set<String> additionalMandatoryKeys) {
        // When multi-tenancy is disabled there is no watcher, so the registration is silently
        // dropped.
        if (keyWatcher != null) {
            this.keyWatcher.registerForTenantAdded(name, callback, additionalMandatoryKeys);
        }
    }

    /**
     * Register listener to be invoked when tenant keys are changed.
     * @param name Listener name.
     * @param callback callback to be invoked with the tenantId of each changed tenant. Hint- should return asap for callbacks to not block the listener. The tenant context can be fetched with {@link #getTenantContext(String)} as part of the callback.
     * @param keysPrefixToNotify all new keys/values for keys starting with this prefix would invoke the listener
     */
    public void registerForTenantChanged(@NonNull String name, @NonNull Consumer<String> callback, Set<String> keysPrefixToNotify) {
        if (keyWatcher != null) {
            this.keyWatcher.registerForTenantChanged(name, callback, keysPrefixToNotify);
        }
    }

    /**
     * Register listener to be invoked when tenant is deleted.
     * @param name Listener name.
     * @param callback callback to be invoked with the tenantId of each deleted tenant. Hint- should return asap for callbacks to not block the listener.
     */
    public void registerForTenantDeleted(@NonNull String name, @NonNull Consumer<String> callback) {
        if (keyWatcher != null) {
            this.keyWatcher.registerForTenantDeleted(name, callback);
        }
    }

    public Map<ListenerType, Map<String, Long>> getWatchListenerMetrics() {
        // Returns an empty map rather than failing when no watcher exists.
        return keyWatcher != null ? keyWatcher.getListenerMetrics() : Collections.emptyMap();
    }

    public CacheStats getTenantContextCacheStats() {
        ArgUtils.requireNonNull(tenantContextCache, MULTI_TENANT_DISABLED_ERROR);
        return tenantContextCache.stats();
    }

    /**
     * Body of the cache loader. A missing mandatory key is not caught here, so it reaches the
     * getTenantContext caller instead of the tenant being skipped.
     */
    private TenantContext buildTenantContextForId(String cellId, String tenantId) throws TenantRegistryException {
        log.debug("Build tenant context for tenant cell: {}, tenant id: {}", cellId, tenantId);
        ArgUtils.requireNonNull(etcdClient, CLIENT_NOT_INITIALIZED_ERROR);
        // Both futures are created before the try block, so both reads are in flight before the
        // first wait begins.
        CompletableFuture<GetResponse> sharedKeyValResponse = TenantRegistryUtils.getEtcdKeyValueFromClient(
                etcdClient.getKVClient(), MessageFormat.format(SYSTEM_SHARED_PREFIX_FORMAT, cellId, tenantId), true, false);
        CompletableFuture<GetResponse> serviceKeyValResponse = TenantRegistryUtils.getEtcdKeyValueFromClient(
                etcdClient.getKVClient(), MessageFormat.format(SYSTEM_SERVICE_PREFIX_FORMAT, cellId, tenantId, serviceName),
                true, false);
        try {
            GetResponse sharedResponse =
                    TenantRegistryUtils.getResponseWithTimeout(sharedKeyValResponse);
            GetResponse serviceResponse =
                    TenantRegistryUtils.getResponseWithTimeout(serviceKeyValResponse);
            List<KeyValue> kvs = sharedResponse.getKvs();
            kvs.addAll(serviceResponse.getKvs());
            return TenantRegistryUtils.buildTenantContext(cellId, tenantId, kvs, mandatoryKeysForContext);
        } catch (InterruptedException e) {
            log.warn("Interrupted while building TenantContext for tenantid {}", tenantId, e);
            Thread.currentThread().interrupt();
            // This exception carries only a message, so the InterruptedException is not attached
            // as its cause.
            throw new TenantRegistryException(
                    String.format("Tenant id: %s failed to retrieve keys from registry due to interruption", tenantId));
        } catch (ExecutionException e) {
            throw new TenantRegistryException(e);
        }
    }

    /**
     * Creates the etcd client from {@link MultiTenantConfiguration}.
     */
    private Client getClient(MultiTenantConfiguration multiTenantConfiguration) throws SSLException {
        TenantRegistryClientConfiguration tenantRegistryClientConfiguration =
                multiTenantConfiguration.getTenantRegistryClientConfiguration();

        String username = tenantRegistryClientConfiguration.getUsername();
        String password =  tenantRegistryClientConfiguration.getPassword();
        io.etcd.jetcd.ClientBuilder clientBuilder =
                Client.builder()
                        .endpoints(tenantRegistryClientConfiguration.getEndpoints().toArray(new String[0]))
                        .namespace(ByteSequence.from(tenantRegistryClientConfiguration.getNamespace().getBytes()))
                        .waitForReady(tenantRegistryClientConfiguration.getWaitForReady())
                        .retryMaxDuration(Duration.ofSeconds(tenantRegistryClientConfiguration.getRetryMaxDuration()))
                        .connectTimeout(Duration.ofSeconds(tenantRegistryClientConfiguration.getDialTimeoutSecs()))
                        .keepaliveTime(Duration.ofSeconds(tenantRegistryClientConfiguration.getKeepaliveTime()))
                        .keepaliveTimeout(Duration.ofSeconds(tenantRegistryClientConfiguration.getKeepaliveTimeout()));
        // Credentials are set only when both the username and the password are non-blank, so
        // supplying just one of them connects without authentication.
        if (StringUtils.isNotBlank(username) && StringUtils.isNotBlank(password)) {
            clientBuilder.user(ByteSequence.from(username.getBytes()))
                    .password(ByteSequence.from(password.getBytes()));
        }
        // Sets up mutual TLS. The CA file verifies the server, and the client certificate and key
        // authenticate this client. Netty's session timeout is in seconds, so cached sessions last
        // 2000 seconds.
        if (tenantRegistryClientConfiguration.getRequireSslContext()) {
            log.info("Connect to tenant registry using ssl context");

            SslContextBuilder sslContextForClientBuilder =
                    GrpcSslContexts.forClient()
                            .trustManager(new File(tenantRegistryClientConfiguration.getCaCert()))
                            .keyManager(new File(tenantRegistryClientConfiguration.getClientCert()),
                                    new File(tenantRegistryClientConfiguration.getClientCertKey()))
                            .sessionTimeout(2000L);
            clientBuilder.sslContext(sslContextForClientBuilder.build());
        }
        return clientBuilder.build();
    }
}
