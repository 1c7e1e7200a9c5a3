/*
 * Adds request headers to every outgoing gRPC call by wrapping the call from the next channel and
 * filling its metadata just before the call starts. The token provider is built once from the
 * configuration when the interceptor is constructed and is asked for a token on each call. The
 * tenant, trace and service values are read from the configuration each time.
 */
package org.jalrenor.event.client.components;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import org.jalrenor.event.client.EventClientConfig;

/**
 * An interceptor for every request that adds authorization, tracing, service ID and tenant headers.
 */
public class HeadersInterceptor implements ClientInterceptor {

    private final EventClientConfig config;
    /**
     * Created once per interceptor, so every call through it shares this provider.
     */
    private final TokenProvider tokenProvider;

    public HeadersInterceptor(EventClientConfig config) {
        this.config = config;
        this.tokenProvider = config.createTokenProvider();
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
            MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {

        return new ForwardingClientCall.SimpleForwardingClientCall<>(next.newCall(method, callOptions)) {

            @Override
            public void start(Listener<RespT> responseListener, Metadata headers) {
                // Set tenant id only if exists.
                if (config.getTenantId() != null) {
                    headers.put(Metadata.Key.of("x-jfrog-tenant-id", Metadata.ASCII_STRING_MARSHALLER), config.getTenantId());
                }
                // The token is fetched again on each call start, so a new token from the provider
                // reaches later calls.
                headers.put(Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER), "Bearer " + tokenProvider.getToken());
                headers.put(Metadata.Key.of("uber-trace-id", Metadata.ASCII_STRING_MARSHALLER), config.getHeaderInjector().getCurrentTraceId());
                headers.put(Metadata.Key.of("X-Jfrog-Service-Id", Metadata.ASCII_STRING_MARSHALLER), config.getServiceId());
                // The headers must be added before delegating, because the metadata is sent when
                // the call starts.
                super.start(responseListener, headers);
            }
        };
    }
}
