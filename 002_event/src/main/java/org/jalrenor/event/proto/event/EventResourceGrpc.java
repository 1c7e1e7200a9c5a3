/*
 * Binds the EventResource service to gRPC with two calls that take Event messages and answer with
 * one PostEventReport: PostEvents streams events from the client, and PostEvent sends a single
 * event. Method and service descriptors are built lazily on first use and cached in volatile
 * static fields under a class-level lock, so all stubs and servers share one instance of each.
 * Clients get a stub over a Channel from newStub, newBlockingStub or newFutureStub. Servers extend
 * EventResourceImplBase or implement AsyncService and register through bindService, which routes
 * incoming calls by an integer method id in MethodHandlers.
 */
package org.jalrenor.event.proto.event;

@io.grpc.stub.annotations.GrpcGenerated
public final class EventResourceGrpc {

    /**
     * Private constructor: the class only holds statics and nested types.
     */
    private EventResourceGrpc() {}

    /**
     * Prefix of every call path, for example "com.jalrenor.event.v1.event.EventResource/PostEvents".
     * It must match the package and service name in the schema.
     */
    public static final java.lang.String SERVICE_NAME = "com.jalrenor.event.v1.event.EventResource";

    // Static method descriptors that strictly reflect the proto.
    private static volatile io.grpc.MethodDescriptor<org.jalrenor.event.proto.event.Event,
        org.jalrenor.event.proto.event.PostEventReport> getPostEventsMethod;

    /**
     * Returns the shared descriptor for PostEvents, a client-streaming call where the client sends
     * any number of Event messages and receives one PostEventReport.
     */
    @io.grpc.stub.annotations.RpcMethod(
        fullMethodName = SERVICE_NAME + '/' + "PostEvents",
        requestType = org.jalrenor.event.proto.event.Event.class,
        responseType = org.jalrenor.event.proto.event.PostEventReport.class,
        methodType = io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
    public static io.grpc.MethodDescriptor<org.jalrenor.event.proto.event.Event,
        org.jalrenor.event.proto.event.PostEventReport> getPostEventsMethod() {
        // Reads the volatile field once into a local; if it is already set, no lock is taken, and
        // returning the local avoids a second volatile read.
        io.grpc.MethodDescriptor<org.jalrenor.event.proto.event.Event, org.jalrenor.event.proto.event.PostEventReport> getPostEventsMethod;
        if ((getPostEventsMethod = EventResourceGrpc.getPostEventsMethod) == null) {
            synchronized (EventResourceGrpc.class) {
                // Checked again under the lock because another thread may have built the
                // descriptor between the first read and entering the block; without this, two
                // different instances could be published.
                if ((getPostEventsMethod = EventResourceGrpc.getPostEventsMethod) == null) {
                    // Sets the field and the local together. The full name becomes
                    // "com.jalrenor.event.v1.event.EventResource/PostEvents". Both marshallers
                    // parse and serialize through the messages' default instances, calls are
                    // marked for local trace sampling, and the supplier resolves the method in the
                    // schema by the name "PostEvents", which must match the schema.
                    EventResourceGrpc.getPostEventsMethod = getPostEventsMethod =
                        io.grpc.MethodDescriptor.<org.jalrenor.event.proto.event.Event, org.jalrenor.event.proto.event.PostEventReport>newBuilder()
                            .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
                            .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "PostEvents"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                org.jalrenor.event.proto.event.Event.getDefaultInstance()))
                            .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                org.jalrenor.event.proto.event.PostEventReport.getDefaultInstance()))
                            .setSchemaDescriptor(new EventResourceMethodDescriptorSupplier("PostEvents"))
                            .build();
                }
            }
        }
        return getPostEventsMethod;
    }

    private static volatile io.grpc.MethodDescriptor<org.jalrenor.event.proto.event.Event,
        org.jalrenor.event.proto.event.PostEventReport> getPostEventMethod;

    /**
     * Same lazy, lock-guarded construction as getPostEventsMethod, but typed UNARY: one Event in,
     * one PostEventReport out.
     */
    @io.grpc.stub.annotations.RpcMethod(
        fullMethodName = SERVICE_NAME + '/' + "PostEvent",
        requestType = org.jalrenor.event.proto.event.Event.class,
        responseType = org.jalrenor.event.proto.event.PostEventReport.class,
        methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<org.jalrenor.event.proto.event.Event,
        org.jalrenor.event.proto.event.PostEventReport> getPostEventMethod() {
        io.grpc.MethodDescriptor<org.jalrenor.event.proto.event.Event, org.jalrenor.event.proto.event.PostEventReport> getPostEventMethod;
        if ((getPostEventMethod = EventResourceGrpc.getPostEventMethod) == null) {
            synchronized (EventResourceGrpc.class) {
                if ((getPostEventMethod = EventResourceGrpc.getPostEventMethod) == null) {
                    // The full name becomes "com.jalrenor.event.v1.event.EventResource/PostEvent";
                    // the name given to the supplier must match the schema's method name.
                    EventResourceGrpc.getPostEventMethod = getPostEventMethod =
                        io.grpc.MethodDescriptor.<org.jalrenor.event.proto.event.Event, org.jalrenor.event.proto.event.PostEventReport>newBuilder()
                            .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "PostEvent"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                org.jalrenor.event.proto.event.Event.getDefaultInstance()))
                            .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                org.jalrenor.event.proto.event.PostEventReport.getDefaultInstance()))
                            .setSchemaDescriptor(new EventResourceMethodDescriptorSupplier("PostEvent"))
                            .build();
                }
            }
        }
        return getPostEventMethod;
    }

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static EventResourceStub newStub(io.grpc.Channel channel) {
        // The factory lets AbstractStub create the stub with the given channel and call options;
        // the private constructor is reachable only through it or build.
        io.grpc.stub.AbstractStub.StubFactory<EventResourceStub> factory =
            new io.grpc.stub.AbstractStub.StubFactory<EventResourceStub>() {
                @java.lang.Override
                public EventResourceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                    return new EventResourceStub(channel, callOptions);
                }
            };
        return EventResourceStub.newStub(factory, channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static EventResourceBlockingStub newBlockingStub(
        io.grpc.Channel channel) {
        // Blocking stubs expose only PostEvent, since a client-streaming call cannot be made in
        // blocking style.
        io.grpc.stub.AbstractStub.StubFactory<EventResourceBlockingStub> factory =
            new io.grpc.stub.AbstractStub.StubFactory<EventResourceBlockingStub>() {
                @java.lang.Override
                public EventResourceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                    return new EventResourceBlockingStub(channel, callOptions);
                }
            };
        return EventResourceBlockingStub.newStub(factory, channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary calls on the service
     */
    public static EventResourceFutureStub newFutureStub(
        io.grpc.Channel channel) {
        // Future stubs likewise offer only the unary PostEvent call.
        io.grpc.stub.AbstractStub.StubFactory<EventResourceFutureStub> factory =
            new io.grpc.stub.AbstractStub.StubFactory<EventResourceFutureStub>() {
                @java.lang.Override
                public EventResourceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                    return new EventResourceFutureStub(channel, callOptions);
                }
            };
        return EventResourceFutureStub.newStub(factory, channel);
    }

    /**
     * Server-side contract. Both methods have defaults, so an implementation overrides only the
     * calls it serves, and the rest answer with UNIMPLEMENTED status.
     */
    public interface AsyncService {

        /**
         * <pre>
         ** Post a list of events to the system
         * </pre>
         */
        default io.grpc.stub.StreamObserver<org.jalrenor.event.proto.event.Event> postEvents(
            io.grpc.stub.StreamObserver<org.jalrenor.event.proto.event.PostEventReport> responseObserver) {
            // Sends UNIMPLEMENTED to responseObserver and returns an observer that discards any
            // events the client still streams.
            return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getPostEventsMethod(), responseObserver);
        }

        /**
         * <pre>
         ** Post a single event to the system
         * </pre>
         */
        default void postEvent(org.jalrenor.event.proto.event.Event request,
            io.grpc.stub.StreamObserver<org.jalrenor.event.proto.event.PostEventReport> responseObserver) {
            // Replies UNIMPLEMENTED to the caller without reading the request.
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPostEventMethod(), responseObserver);
        }
    }

    /**
     * Base class for the server implementation of the service EventResource.
     */
    public static abstract class EventResourceImplBase
        implements io.grpc.BindableService, AsyncService {

        /**
         * Final, so subclasses can't change the routing; it delegates to the static bindService
         * with this instance as the AsyncService.
         */
        @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
            return EventResourceGrpc.bindService(this);
        }
    }

    /**
     * A stub to allow clients to do asynchronous rpc calls to service EventResource.
     */
    public static final class EventResourceStub
        extends io.grpc.stub.AbstractAsyncStub<EventResourceStub> {
        /**
         * Private, so instances come only from newStub or build.
         */
        private EventResourceStub(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Called by the AbstractStub with* methods to make a copy on the same channel with changed
         * call options. Returning a new instance leaves existing stubs unchanged.
         */
        @java.lang.Override
        protected EventResourceStub build(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new EventResourceStub(channel, callOptions);
        }

        /**
         * <pre>
         ** Post a list of events to the system
         * </pre>
         */
        public io.grpc.stub.StreamObserver<org.jalrenor.event.proto.event.Event> postEvents(
            io.grpc.stub.StreamObserver<org.jalrenor.event.proto.event.PostEventReport> responseObserver) {
            // Opens a new call each time and returns the request observer. The caller sends events
            // with onNext and finishes with onCompleted or aborts with onError; the single report,
            // or the error, is delivered to responseObserver.
            return io.grpc.stub.ClientCalls.asyncClientStreamingCall(
                getChannel().newCall(getPostEventsMethod(), getCallOptions()), responseObserver);
        }

        /**
         * <pre>
         ** Post a single event to the system
         * </pre>
         */
        public void postEvent(org.jalrenor.event.proto.event.Event request,
            io.grpc.stub.StreamObserver<org.jalrenor.event.proto.event.PostEventReport> responseObserver) {
            // Sends the one request and delivers the report or an error to responseObserver
            // without blocking the caller.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                getChannel().newCall(getPostEventMethod(), getCallOptions()), request, responseObserver);
        }
    }

    /**
     * A stub to allow clients to do synchronous rpc calls to service EventResource.
     */
    public static final class EventResourceBlockingStub
        extends io.grpc.stub.AbstractBlockingStub<EventResourceBlockingStub> {
        private EventResourceBlockingStub(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected EventResourceBlockingStub build(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new EventResourceBlockingStub(channel, callOptions);
        }

        /**
         * <pre>
         ** Post a single event to the system
         * </pre>
         */
        public org.jalrenor.event.proto.event.PostEventReport postEvent(org.jalrenor.event.proto.event.Event request) {
            // Blocks the calling thread until the report arrives; a failed call surfaces as a
            // StatusRuntimeException.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                getChannel(), getPostEventMethod(), getCallOptions(), request);
        }
    }

    /**
     * A stub to allow clients to do ListenableFuture-style rpc calls to service EventResource.
     */
    public static final class EventResourceFutureStub
        extends io.grpc.stub.AbstractFutureStub<EventResourceFutureStub> {
        private EventResourceFutureStub(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected EventResourceFutureStub build(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new EventResourceFutureStub(channel, callOptions);
        }

        /**
         * <pre>
         ** Post a single event to the system
         * </pre>
         */
        public com.google.common.util.concurrent.ListenableFuture<org.jalrenor.event.proto.event.PostEventReport> postEvent(
            org.jalrenor.event.proto.event.Event request) {
            // Returns at once; the future completes with the report or fails with the call's
            // status.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                getChannel().newCall(getPostEventMethod(), getCallOptions()), request);
        }
    }

    /**
     * Single adapter for every server call shape; methodId picks which AsyncService method an
     * invocation goes to.
     */
    private static final class MethodHandlers<Req, Resp> implements
        io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
        io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
        io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
        io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final AsyncService serviceImpl;
        /**
         * Must be one of the METHODID constants and must match the call shape chosen for it in
         * bindService.
         */
        private final int methodId;

        MethodHandlers(AsyncService serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // Unary entry point, reached through asyncUnaryCall, so only PostEvent is valid here.
            // The casts are unchecked and rely on bindService pairing this id with the Event and
            // PostEventReport types.
            switch (methodId) {
                case METHODID_POST_EVENT:
                    serviceImpl.postEvent((org.jalrenor.event.proto.event.Event) request,
                        (io.grpc.stub.StreamObserver<org.jalrenor.event.proto.event.PostEventReport>) responseObserver);
                    break;
                default:
                    // Reached only when an id is routed through the wrong call shape, such as
                    // METHODID_POST_EVENTS arriving on the unary path.
                    throw new AssertionError();
            }
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
            io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // Streaming entry point, reached through asyncClientStreamingCall. It returns the
            // implementation's observer, which then receives each event the client sends.
            switch (methodId) {
                case METHODID_POST_EVENTS:
                    return (io.grpc.stub.StreamObserver<Req>) serviceImpl.postEvents(
                        (io.grpc.stub.StreamObserver<org.jalrenor.event.proto.event.PostEventReport>) responseObserver);
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Builds the server definition under the shared service descriptor. Each method descriptor is
     * paired with the handler shape that matches its type and with the matching method id: client
     * streaming with METHODID_POST_EVENTS, unary with METHODID_POST_EVENT. Swapping an id or a
     * shape would make MethodHandlers throw AssertionError on the first call.
     */
    public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
        return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
            .addMethod(
                getPostEventsMethod(),
                io.grpc.stub.ServerCalls.asyncClientStreamingCall(
                    new MethodHandlers<
                        org.jalrenor.event.proto.event.Event,
                        org.jalrenor.event.proto.event.PostEventReport>(
                        service, METHODID_POST_EVENTS)))
            .addMethod(
                getPostEventMethod(),
                io.grpc.stub.ServerCalls.asyncUnaryCall(
                    new MethodHandlers<
                        org.jalrenor.event.proto.event.Event,
                        org.jalrenor.event.proto.event.PostEventReport>(
                        service, METHODID_POST_EVENT)))
            .build();
    }

    /**
     * Common base for the schema suppliers, letting gRPC look up the protobuf schema that
     * EventOuterClass parsed.
     */
    private static abstract class EventResourceBaseDescriptorSupplier
        implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
        EventResourceBaseDescriptorSupplier() {}

        @java.lang.Override
        public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
            return org.jalrenor.event.proto.event.EventOuterClass.getDescriptor();
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
            // Looked up by plain name within the file, so this string must match the service name
            // in the schema.
            return getFileDescriptor().findServiceByName("EventResource");
        }
    }

    /**
     * Attached to the service descriptor; it adds nothing to the base.
     */
    private static final class EventResourceFileDescriptorSupplier
        extends EventResourceBaseDescriptorSupplier {
        EventResourceFileDescriptorSupplier() {}
    }

    /**
     * Attached to each method descriptor, and resolves that one method by name within the service.
     */
    private static final class EventResourceMethodDescriptorSupplier
        extends EventResourceBaseDescriptorSupplier
        implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
        private final String methodName;

        EventResourceMethodDescriptorSupplier(String methodName) {
            this.methodName = methodName;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
            return getServiceDescriptor().findMethodByName(methodName);
        }
    }

    /**
     * These ids only select a branch in MethodHandlers, so their values just need to be distinct.
     */
    private static final int METHODID_POST_EVENT = 0;
    private static final int METHODID_POST_EVENTS = 1;

    /**
     * Cached service descriptor, set once by getServiceDescriptor.
     */
    private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

    /**
     * Uses the same double-checked locking as the method getters. Building it forces both method
     * descriptors to exist. The builder checks that each method's full name carries the
     * SERVICE_NAME prefix and that no name repeats.
     */
    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        io.grpc.ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            synchronized (EventResourceGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
                        .setSchemaDescriptor(new EventResourceFileDescriptorSupplier())
                        .addMethod(getPostEventsMethod())
                        .addMethod(getPostEventMethod())
                        .build();
                }
            }
        }
        return result;
    }
}
