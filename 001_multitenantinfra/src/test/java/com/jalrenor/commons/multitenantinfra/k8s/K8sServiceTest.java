/*
 * Tests node discovery in K8sService against a CoreV1Api subclass and the pod namespace file of
 * the service account. Each name is read as an endpoints object in that namespace, and every
 * address of a readable object becomes a node with its ip and target pod name. When a read fails,
 * the nodes of the given headless service host are added, with no name. If a read fails and the
 * fallback is blank or does not resolve, discovery throws K8sNodeDiscoveryException.
 */
package com.jalrenor.commons.multitenantinfra.k8s;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jalrenor.commons.multitenantinfra.exception.K8sNodeDiscoveryException;

import io.kubernetes.client.openapi.ApiException;
import io.kubernetes.client.openapi.apis.CoreV1Api;
import io.kubernetes.client.openapi.models.V1EndpointAddress;
import io.kubernetes.client.openapi.models.V1EndpointSubset;
import io.kubernetes.client.openapi.models.V1Endpoints;
import io.kubernetes.client.openapi.models.V1ObjectReference;
import io.kubernetes.client.util.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class K8sServiceTest {
    /**
     * The pod namespace file that the service account gives a pod; written here when missing.
     */
    private static final Path NAMESPACE = Path.of(Config.SERVICEACCOUNT_NAMESPACE_PATH);
    /**
     * Set only when this class created the namespace file, so the teardown deletes nothing it did
     * not write.
     */
    private static boolean wroteNamespace;

    /**
     * The API answers the endpoints "registry" in namespace "tenants" and fails every other read.
     */
    private final K8sService service = new K8sService(new CoreV1Api() {
        @Override
        public V1Endpoints readNamespacedEndpoints(String name, String namespace, String pretty) throws ApiException {
            // Any other name or namespace gives a 404 ApiException, the failed read that the
            // fallback tests rely on.
            if (!name.equals("registry") || !namespace.equals("tenants")) {
                throw new ApiException(404, "not found");
            }
            // The second subset has no addresses, and the expected sets show it adds no node.
            return new V1Endpoints().addSubsetsItem(new V1EndpointSubset()
                    .addAddressesItem(address("127.0.0.11", "registry-0"))
                    .addAddressesItem(address("127.0.0.12", "registry-1")))
                    .addSubsetsItem(new V1EndpointSubset());
        }
    });

    private static V1EndpointAddress address(String ip, String pod) {
        return new V1EndpointAddress().ip(ip).targetRef(new V1ObjectReference().name(pod));
    }

    @BeforeAll
    static void writeNamespace() throws Exception {
        // An existing namespace file is left as it is; otherwise its directories are created and
        // it is written with 'tenants'.
        if (Files.notExists(NAMESPACE)) {
            Files.createDirectories(NAMESPACE.getParent());
            Files.writeString(NAMESPACE, "tenants");
            wroteNamespace = true;
        }
    }

    @AfterAll
    static void removeNamespace() throws Exception {
        if (wroteNamespace) {
            Files.delete(NAMESPACE);
        }
    }

    @Test
    void nodesOfTheNamedEndpoints() throws Exception {
        // The two addresses of the one readable object give two nodes, each named after its target
        // pod.
        assertEquals(Set.of(new Node("127.0.0.11", "registry-0"), new Node("127.0.0.12", "registry-1")),
                service.getNodesByEndpointOrSvc(new String[] {"registry"}, null));
    }

    @Test
    void aFailedReadAddsTheNodesOfTheHeadlessService() throws Exception {
        assertEquals(Set.of(new Node("127.0.0.11", "registry-0"), new Node("127.0.0.12", "registry-1"),
                        new Node("127.0.0.1", null)),
                service.getNodesByEndpointOrSvc(new String[] {"registry", "missing"}, "127.0.0.1"));
    }

    @Test
    void aFailedReadWithNoOrAnUnknownFallbackThrows() {
        // A blank fallback and a host under the reserved .invalid domain, which does not resolve,
        // both leave no nodes and throw.
        assertThrows(K8sNodeDiscoveryException.class,
                () -> service.getNodesByEndpointOrSvc(new String[] {"missing"}, " "));
        assertThrows(K8sNodeDiscoveryException.class,
                () -> service.getNodesByEndpointOrSvc(new String[] {"missing"}, "no-such-service.invalid"));
    }
}
