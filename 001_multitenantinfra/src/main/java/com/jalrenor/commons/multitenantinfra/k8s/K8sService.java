/*
 * Discovers cluster nodes by reading Kubernetes Endpoints objects in the running pod's namespace,
 * and falls back to resolving a headless service name through DNS when any endpoint read fails.
 * getNodesByEndpointOrSvc drives the flow. It reads each endpoint, and a null result from
 * getNodesFromEndpoints signals a failed read rather than an empty one. convertEndpointsToNodes
 * flattens endpoint addresses into nodes with an IP and a name. getNodesFromSvc yields IP-only
 * nodes from DNS. All results are merged into one set, so duplicates collapse according to Node's
 * equality.
 */
package com.jalrenor.commons.multitenantinfra.k8s;

import com.jalrenor.commons.multitenantinfra.exception.K8sNodeDiscoveryException;

import io.kubernetes.client.openapi.ApiException;
import io.kubernetes.client.openapi.apis.CoreV1Api;
import io.kubernetes.client.openapi.models.V1EndpointSubset;
import io.kubernetes.client.openapi.models.V1Endpoints;
import io.kubernetes.client.util.ClientBuilder;
import io.kubernetes.client.util.Namespaces;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps the K8s client to discover nodes from endpoints or a headless service.
 */
public class K8sService {
    private static final Logger log = LoggerFactory.getLogger(K8sService.class);

    private final CoreV1Api coreAPI;

    public K8sService(CoreV1Api coreAPI) {
        this.coreAPI = coreAPI;
    }

    @SneakyThrows
    public K8sService() {
        coreAPI = new CoreV1Api(ClientBuilder.cluster().build());
    }

    /**
     * @param endpointNames     list of endpoint names to fetch
     * @param fallbackHeadlessSvc if fetching any endpoint fails, will also use this headless svc to fetch nodes
     * @return unique set of nodes fetched from endpoints and/or svc
     */
    public Set<Node> getNodesByEndpointOrSvc(String[] endpointNames, String fallbackHeadlessSvc)
            throws K8sNodeDiscoveryException {
        Set<Node> allNodes = new HashSet<>();
        // One failed read is enough to trigger the fallback. Nodes from the endpoints that did
        // succeed are still kept and merged with the DNS results.
        boolean failedToFetchEndpoints = false;
        // try fetching each endpoint
        for (String endpointName: endpointNames) {
            Set<Node> nodes = getNodesFromEndpoints(endpointName);
            // An endpoint with no addresses gives an empty set, not null, so it does not trigger
            // the fallback.
            if (nodes == null) {
                failedToFetchEndpoints = true;
            } else {
                allNodes.addAll(nodes);
            }
        }
        // if reading any endpoint failed, fallback to svc
        if (failedToFetchEndpoints) {
            // With an empty endpointNames array nothing fails, so the fallback is skipped and an
            // empty set is returned.
            allNodes.addAll(getNodesFromSvc(fallbackHeadlessSvc));
        }
        return allNodes;
    }

    private Set<Node> getNodesFromEndpoints(String endpointName) {
        Set<Node> nodes = null;
        try {
            V1Endpoints endpoints =
                    coreAPI.readNamespacedEndpoints(endpointName, Namespaces.getPodNamespace(), null);
            nodes = convertEndpointsToNodes(endpoints);
        } catch (ApiException e) {
            log.warn("K8s API Unavailable : ", e);
        } catch (IOException e) {
            log.warn("K8s API Network error : ", e);
        }
        return nodes;
    }

    private Set<Node> getNodesFromSvc(String fallbackHeadlessSvc) throws K8sNodeDiscoveryException {
        // A blank service name turns any endpoint failure into a discovery exception, so callers
        // that can see failures must supply a fallback.
        if (StringUtils.isBlank(fallbackHeadlessSvc)) {
            throw new K8sNodeDiscoveryException("Failed to get endpoint and no fallback svc provided");
        }

        try {
            InetAddress[] addresses = InetAddress.getAllByName(fallbackHeadlessSvc);
            // Every resolved address becomes a node carrying only its IP, because DNS gives no pod
            // names.
            return Arrays.stream(addresses)
                    .map(a -> Node.builder().ip(a.getHostAddress()).build())
                    .collect(Collectors.toSet());
        } catch (UnknownHostException e) {
            throw new K8sNodeDiscoveryException(e);
        }
    }

    private Set<Node> convertEndpointsToNodes(V1Endpoints endpoints) {
        // Subsets without addresses are filtered out, and each remaining address must have a
        // targetRef to supply the node name.
        return Objects.requireNonNull(endpoints.getSubsets()).stream()
                .map(V1EndpointSubset::getAddresses)
                .filter(Objects::nonNull)
                .flatMap(Collection::stream)
                .map(address -> Node.builder()
                        .ip(address.getIp())
                        .name(Objects.requireNonNull(address.getTargetRef()).getName())
                        .build())
                .collect(Collectors.toSet());
    }
}
