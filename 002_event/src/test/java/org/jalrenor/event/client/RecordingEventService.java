/*
 * Runs a gRPC event server on a system-chosen port for tests and keeps every event it receives and
 * the request headers of every call. A server interceptor records each call's headers before the
 * postEvent or postEvents handler runs, and both handlers append to the same events list. target()
 * gives the address a client channel should dial. header() reads only the most recent call's
 * headers, so call it after the request under test. close() stops the server at once.
 */
package org.jalrenor.event.client;

import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerBuilder;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jalrenor.event.proto.event.Event;
import org.jalrenor.event.proto.event.EventResourceGrpc;
import org.jalrenor.event.proto.event.PostEventReport;

/**
 * A test event service on a loopback port that records the events and request headers it gets.
 */
public class RecordingEventService implements EventResourceGrpc.AsyncService, AutoCloseable {
    /**
     * Written from gRPC server threads and read from the test thread, hence copy-on-write lists;
     * entries are only appended, in arrival order.
     */
    public final List<Event> events = new CopyOnWriteArrayList<>();
    public final List<Metadata> headers = new CopyOnWriteArrayList<>();
    private final Server server;

    public RecordingEventService() throws IOException {
        ServerInterceptor recordHeaders = new ServerInterceptor() {
            @Override
            public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> call,
                    Metadata requestHeaders, ServerCallHandler<ReqT, RespT> next) {
                // Recorded before the call starts, so the headers are kept even if the handler
                // later fails.
                headers.add(requestHeaders);
                return next.startCall(call, requestHeaders);
            }
        };
        // Port 0 lets the operating system pick a free port, and start() binds before the
        // constructor returns, so target() is usable at once; a bind failure surfaces as the
        // IOException.
        server = ServerBuilder.forPort(0)
                .addService(ServerInterceptors.intercept(EventResourceGrpc.bindService(this), recordHeaders))
                .build()
                .start();
    }

    public String target() {
        return "localhost:" + server.getPort();
    }

    /**
     * Takes the first key ending with the suffix, so "trace-id" would match "x-trace-id", and
     * reads it as ASCII text. It returns null when no key matches, and throws
     * IndexOutOfBoundsException when no call has arrived yet, because the index becomes -1.
     */
    public String header(String nameSuffix) {
        Metadata last = headers.get(headers.size() - 1);
        return last.keys().stream().filter(k -> k.endsWith(nameSuffix)).findFirst()
                .map(k -> last.get(Metadata.Key.of(k, Metadata.ASCII_STRING_MARSHALLER))).orElse(null);
    }

    @Override
    public void postEvent(Event event, StreamObserver<PostEventReport> responseObserver) {
        events.add(event);
        responseObserver.onNext(PostEventReport.newBuilder().setEventId(event.getId())
                .setStatus(PostEventReport.Status.OK).build());
        responseObserver.onCompleted();
    }

    @Override
    public StreamObserver<Event> postEvents(StreamObserver<PostEventReport> responseObserver) {
        return new StreamObserver<>() {
            @Override
            public void onNext(Event event) {
                events.add(event);
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onCompleted() {
                // The id carries the count of all events the service holds, including those from
                // earlier unary calls. For example, one postEvent followed by a stream of two
                // gives "3 events".
                responseObserver.onNext(PostEventReport.newBuilder().setEventId(events.size() + " events")
                        .setStatus(PostEventReport.Status.OK).build());
                responseObserver.onCompleted();
            }
        };
    }

    @Override
    public void close() {
        // Cancels calls still in flight and does not wait for the server to terminate.
        server.shutdownNow();
    }
}
