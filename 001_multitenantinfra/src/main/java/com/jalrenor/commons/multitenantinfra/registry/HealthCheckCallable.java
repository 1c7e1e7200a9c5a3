/*
 * Probes one registry endpoint by sending a single HTTP GET to its /health path. It returns a
 * shared non-null marker on a 2xx status and null on any other status or error. Because of this,
 * several probes can be run side by side, and a present result means a healthy endpoint.
 */
package com.jalrenor.commons.multitenantinfra.registry;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.Callable;

import lombok.extern.slf4j.Slf4j;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;

@Slf4j
class HealthCheckCallable implements Callable<Object> {
    /**
     * A shared sentinel object whose only role is being non-null to mark success.
     */
    private static final Object SUCCESS = new Object();
    private final HttpClient client;
    private final int connectTimeoutMillis;
    private final int requestTimeoutMillis;
    private final String endpoint;

    public HealthCheckCallable(HttpClient client, long connectTimeoutSecs, long requestTimeoutSecs, String endpoint) {
        this.client = client;
        // The cast applies to the seconds value before the multiplication, so 5 seconds becomes
        // 5000 ms.
        this.connectTimeoutMillis = (int) connectTimeoutSecs * 1000;
        this.requestTimeoutMillis = (int) requestTimeoutSecs * 1000;
        if (endpoint.endsWith("/")) {
            this.endpoint = endpoint + "health";
        } else {
            this.endpoint = endpoint + "/health";
        }
    }

    @Override
    public Object call() throws InterruptedException {
        log.debug("Checking health of {}...", endpoint);
        try {
            HttpGet request = new HttpGet(new URI(endpoint));
            // The connect timeout bounds the TCP connect, and the socket timeout bounds each wait
            // for response data.
            request.setConfig(
                    RequestConfig.custom()
                            .setConnectTimeout(connectTimeoutMillis)
                            .setSocketTimeout(requestTimeoutMillis)
                            .build()
            );
            int statusCode = client.execute(request, r -> r.getStatusLine().getStatusCode());
            log.debug("Got HTTP response status code {}", statusCode);
            if (statusCode >= 200 && statusCode < 300) {
                return SUCCESS;
            }
        } catch (IOException | URISyntaxException e) {
            log.debug("Got exception", e);
        }
        // A non-2xx status, an I/O failure and a malformed URI all end up here. Errors are logged
        // only at debug level and are never rethrown.
        return null;
    }
}
