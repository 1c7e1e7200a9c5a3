// Stand-in for the event service that receives the events the client posts: a gRPC server on a
// loopback port that prints each event and its request headers and answers OK.
package org.jalrenor.event.stub;

import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

import java.net.InetSocketAddress;

import org.jalrenor.event.proto.event.Event;
import org.jalrenor.event.proto.event.EventResourceGrpc;
import org.jalrenor.event.proto.event.PostEventReport;

public class EventServiceStub extends EventResourceGrpc.EventResourceImplBase {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        ServerInterceptor printHeaders = new ServerInterceptor() {
            @Override
            public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> call,
                    Metadata headers, ServerCallHandler<ReqT, RespT> next) {
                System.out.println(call.getMethodDescriptor().getFullMethodName() + " headers: " + headers);
                return next.startCall(call, headers);
            }
        };
        Server server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", port))
                .addService(ServerInterceptors.intercept(new EventServiceStub(), printHeaders))
                .build()
                .start();
        System.out.println("Event service stand-in listening on 127.0.0.1:" + port);
        server.awaitTermination();
    }

    @Override
    public void postEvent(Event event, StreamObserver<PostEventReport> responseObserver) {
        responseObserver.onNext(receive(event));
        responseObserver.onCompleted();
    }

    @Override
    public StreamObserver<Event> postEvents(StreamObserver<PostEventReport> responseObserver) {
        return new StreamObserver<>() {
            private PostEventReport report = PostEventReport.newBuilder().setStatus(PostEventReport.Status.OK).build();

            @Override
            public void onNext(Event event) {
                report = receive(event);
            }

            @Override
            public void onError(Throwable t) {
                System.out.println("PostEvents failed: " + t);
            }

            @Override
            public void onCompleted() {
                responseObserver.onNext(report);
                responseObserver.onCompleted();
            }
        };
    }

    private static PostEventReport receive(Event event) {
        System.out.printf("event id=%s domain=%s type=%s keys=%s payload=%s source=%s%n", event.getId(),
                event.getDomain(), event.getType(), event.getKeysList(), event.getPayload(), event.getSource());
        return PostEventReport.newBuilder().setEventId(event.getId()).setStatus(PostEventReport.Status.OK).build();
    }
}
