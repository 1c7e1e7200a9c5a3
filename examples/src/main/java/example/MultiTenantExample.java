/*
 * Builds a tenant registry from SysConfig settings under the "example" prefix, using the etcd
 * endpoint from the first argument. It registers printing listeners for tenants added, changed and
 * deleted, then prints readiness, tenant ids and each tenant context. It sleeps for the number of
 * seconds in the second argument so watch events can arrive, then prints the listener metrics.
 */
package example;

import com.jalrenor.commons.multitenantinfra.configuration.MultiTenantConfigurationImpl;
import com.jalrenor.commons.multitenantinfra.registry.TenantRegistryService;
import com.jalrenor.sysconf.SysConfig;

import java.util.Map;
import java.util.Set;

/**
 * Reads the tenants of cell "cell1" from the etcd tenant registry and prints the watch calls.
 * Arguments: the etcd endpoint, and how many seconds to watch.
 */
public class MultiTenantExample {

    public static void main(String[] args) throws Exception {
        // Every key starts with "example", the same name given to MultiTenantConfigurationImpl
        // below; the endpoint is wrapped in brackets to form a one-item list.
        SysConfig sysConfig = new SysConfig(Map.of(
                "example.multiTenant.enabled", "true",
                "example.multiTenant.cellId", "cell1",
                "example.multiTenant.tenantRegistryClient.endpoints", "[" + args[0] + "]"));
        TenantRegistryService registry =
                new TenantRegistryService(new MultiTenantConfigurationImpl(sysConfig, "example"), "example", Set.of());
        registry.registerForTenantAdded("printer", id -> System.out.println("added: " + id), Set.of());
        registry.registerForTenantChanged("printer", id -> System.out.println("changed: " + id), Set.of("shared.plan"));
        registry.registerForTenantDeleted("printer", id -> System.out.println("deleted: " + id));

        System.out.println("ready: " + registry.isReady());
        System.out.println("tenant ids: " + registry.getAllTenantIds());
        registry.getAllTenantContexts().forEach((id, context) ->
                System.out.println(context + " additional properties: " + context.getAdditionalProperties()));
        // Converts seconds to milliseconds, so an argument of "30" sleeps 30000 ms; a non-numeric
        // argument throws NumberFormatException.
        Thread.sleep(Long.parseLong(args[1]) * 1000);
        System.out.println("listener calls: " + registry.getWatchListenerMetrics());
        // System.exit ends the JVM even while other threads are still running.
        System.exit(0);
    }
}
