/*
 * Provides the gRPC client stubs and server binding for a service with two unary calls: GetAll,
 * which takes a GetAllRequest and returns a GetAllResponse, and GetById, which takes a
 * SubscriptionKey and returns SubscriptionDetails. Each call's MethodDescriptor is built once, on
 * first use, and cached in a volatile static field. The four client stub styles and the server
 * binding all read these same descriptors, so both sides agree on wire name, call type and
 * protobuf marshallers. Clients wrap a Channel in a stub, while servers extend
 * SubscriptionResourceImplBase or implement AsyncService and register the result of bindService,
 * which routes each incoming call through MethodHandlers by an integer id.
 */
package org.jalrenor.event.proto.subscription;

/**
 * <pre>
 * Proto definition for the Subscription resource
 * </pre>
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class SubscriptionResourceGrpc {

  /**
   * The class has only static members and nested types, so the private constructor stops anyone
   * creating an instance.
   */
  private SubscriptionResourceGrpc() {}

  /**
   * The wire name comes from the proto package, not the Java package, so it differs from
   * org.jalrenor... here. Changing it breaks every call between peers that still use the old name.
   * For example, GetAll is sent as "com.jalrenor.event.v1.subscription.SubscriptionResource/GetAll".
   */
  public static final java.lang.String SERVICE_NAME = "com.jalrenor.event.v1.subscription.SubscriptionResource";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<org.jalrenor.event.proto.subscription.GetAllRequest,
      org.jalrenor.event.proto.subscription.GetAllResponse> getGetAllMethod;

  /**
   * The fullMethodName in this annotation must produce the same string as the name the method body
   * builds, "SERVICE_NAME/GetAll", or tools that read the annotation will disagree with the
   * descriptor sent on the wire.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAll",
      requestType = org.jalrenor.event.proto.subscription.GetAllRequest.class,
      responseType = org.jalrenor.event.proto.subscription.GetAllResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<org.jalrenor.event.proto.subscription.GetAllRequest,
      org.jalrenor.event.proto.subscription.GetAllResponse> getGetAllMethod() {
    // The volatile field is read into a local once, so the usual path after initialisation costs a
    // single volatile read and returns that same value.
    io.grpc.MethodDescriptor<org.jalrenor.event.proto.subscription.GetAllRequest, org.jalrenor.event.proto.subscription.GetAllResponse> getGetAllMethod;
    // Double-checked locking: the first test skips the lock once the descriptor exists, and the
    // second test inside the lock stops two racing threads from each building and publishing a
    // separate descriptor. Volatile makes the fully built object visible to every thread.
    if ((getGetAllMethod = SubscriptionResourceGrpc.getGetAllMethod) == null) {
      synchronized (SubscriptionResourceGrpc.class) {
        if ((getGetAllMethod = SubscriptionResourceGrpc.getGetAllMethod) == null) {
          // The chained assignment publishes to the field and keeps the local in one step. The
          // built descriptor fixes the call type as UNARY, the full name, and protobuf marshallers
          // taken from each message's default instance. It also attaches a schema supplier that
          // later looks up "GetAll" by name in the proto service.
          SubscriptionResourceGrpc.getGetAllMethod = getGetAllMethod =
              io.grpc.MethodDescriptor.<org.jalrenor.event.proto.subscription.GetAllRequest, org.jalrenor.event.proto.subscription.GetAllResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetAll"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  org.jalrenor.event.proto.subscription.GetAllRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  org.jalrenor.event.proto.subscription.GetAllResponse.getDefaultInstance()))
              .setSchemaDescriptor(new SubscriptionResourceMethodDescriptorSupplier("GetAll"))
              .build();
        }
      }
    }
    // The method returns the local rather than reading the field again, so it never does a second
    // volatile read.
    return getGetAllMethod;
  }

  /**
   * Cached descriptor for GetById, filled in lazily by getGetByIdMethod with the same locking
   * pattern as GetAll.
   */
  private static volatile io.grpc.MethodDescriptor<org.jalrenor.event.proto.subscription.SubscriptionKey,
      org.jalrenor.event.proto.subscription.SubscriptionDetails> getGetByIdMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetById",
      requestType = org.jalrenor.event.proto.subscription.SubscriptionKey.class,
      responseType = org.jalrenor.event.proto.subscription.SubscriptionDetails.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<org.jalrenor.event.proto.subscription.SubscriptionKey,
      org.jalrenor.event.proto.subscription.SubscriptionDetails> getGetByIdMethod() {
    io.grpc.MethodDescriptor<org.jalrenor.event.proto.subscription.SubscriptionKey, org.jalrenor.event.proto.subscription.SubscriptionDetails> getGetByIdMethod;
    if ((getGetByIdMethod = SubscriptionResourceGrpc.getGetByIdMethod) == null) {
      synchronized (SubscriptionResourceGrpc.class) {
        if ((getGetByIdMethod = SubscriptionResourceGrpc.getGetByIdMethod) == null) {
          // The string "GetById" serves both as the wire method name and as the key that
          // SubscriptionResourceMethodDescriptorSupplier passes to findMethodByName. It must
          // therefore match the proto method name exactly, or reflection lookups will find
          // nothing.
          SubscriptionResourceGrpc.getGetByIdMethod = getGetByIdMethod =
              io.grpc.MethodDescriptor.<org.jalrenor.event.proto.subscription.SubscriptionKey, org.jalrenor.event.proto.subscription.SubscriptionDetails>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetById"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  org.jalrenor.event.proto.subscription.SubscriptionKey.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  org.jalrenor.event.proto.subscription.SubscriptionDetails.getDefaultInstance()))
              .setSchemaDescriptor(new SubscriptionResourceMethodDescriptorSupplier("GetById"))
              .build();
        }
      }
    }
    return getGetByIdMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static SubscriptionResourceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub create the first stub with default
    // CallOptions. After that, copies with changed options come from the stub's own build
    // override.
    io.grpc.stub.AbstractStub.StubFactory<SubscriptionResourceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SubscriptionResourceStub>() {
        @java.lang.Override
        public SubscriptionResourceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SubscriptionResourceStub(channel, callOptions);
        }
      };
    return SubscriptionResourceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static SubscriptionResourceBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<SubscriptionResourceBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SubscriptionResourceBlockingV2Stub>() {
        @java.lang.Override
        public SubscriptionResourceBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SubscriptionResourceBlockingV2Stub(channel, callOptions);
        }
      };
    return SubscriptionResourceBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static SubscriptionResourceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<SubscriptionResourceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SubscriptionResourceBlockingStub>() {
        @java.lang.Override
        public SubscriptionResourceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SubscriptionResourceBlockingStub(channel, callOptions);
        }
      };
    return SubscriptionResourceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static SubscriptionResourceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<SubscriptionResourceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SubscriptionResourceFutureStub>() {
        @java.lang.Override
        public SubscriptionResourceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SubscriptionResourceFutureStub(channel, callOptions);
        }
      };
    return SubscriptionResourceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Proto definition for the Subscription resource
   * </pre>
   */
  public interface AsyncService {

    /**
     * <pre>
     * Get all Subscriptions for a resource
     * </pre>
     */
    default void getAll(org.jalrenor.event.proto.subscription.GetAllRequest request,
        io.grpc.stub.StreamObserver<org.jalrenor.event.proto.subscription.GetAllResponse> responseObserver) {
      // By default the call is answered with an UNIMPLEMENTED status. An implementation that
      // overrides only getById still responds to GetAll, but with that error instead of a result.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetAllMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get a subscription based on subscription key
     * </pre>
     */
    default void getById(org.jalrenor.event.proto.subscription.SubscriptionKey request,
        io.grpc.stub.StreamObserver<org.jalrenor.event.proto.subscription.SubscriptionDetails> responseObserver) {
      // This is the same fallback as getAll. A server that overrides neither method binds
      // successfully, but every call it receives fails with UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetByIdMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service SubscriptionResource.
   * <pre>
   * Proto definition for the Subscription resource
   * </pre>
   */
  public static abstract class SubscriptionResourceImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * The method is final so subclasses cannot change the routing. It passes this instance, as an
     * AsyncService, to the static bindService, which supplies the handler table.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return SubscriptionResourceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service SubscriptionResource.
   * <pre>
   * Proto definition for the Subscription resource
   * </pre>
   */
  public static final class SubscriptionResourceStub
      extends io.grpc.stub.AbstractAsyncStub<SubscriptionResourceStub> {
    private SubscriptionResourceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected SubscriptionResourceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // AbstractStub calls build whenever an option changes, for example through withDeadline. The
      // result is a new stub of the same type that shares the channel, and the original stub is
      // left unchanged.
      return new SubscriptionResourceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Get all Subscriptions for a resource
     * </pre>
     */
    public void getAll(org.jalrenor.event.proto.subscription.GetAllRequest request,
        io.grpc.stub.StreamObserver<org.jalrenor.event.proto.subscription.GetAllResponse> responseObserver) {
      // This starts the call and returns at once. The result, or a failure status, arrives later
      // through the observer's onNext and onCompleted, or through onError, on a thread chosen by
      // the channel's executor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetAllMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get a subscription based on subscription key
     * </pre>
     */
    public void getById(org.jalrenor.event.proto.subscription.SubscriptionKey request,
        io.grpc.stub.StreamObserver<org.jalrenor.event.proto.subscription.SubscriptionDetails> responseObserver) {
      // A new ClientCall is created from the stub's current CallOptions on every invocation, so
      // deadlines or credentials set with the with-methods apply only to calls made through that
      // particular stub copy.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetByIdMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service SubscriptionResource.
   * <pre>
   * Proto definition for the Subscription resource
   * </pre>
   */
  public static final class SubscriptionResourceBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<SubscriptionResourceBlockingV2Stub> {
    private SubscriptionResourceBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected SubscriptionResourceBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // This is the same copy hook as in the async stub, so option changes return a fresh blocking
      // stub while the original stays unchanged.
      return new SubscriptionResourceBlockingV2Stub(channel, callOptions);
    }

    /**
     * <pre>
     * Get all Subscriptions for a resource
     * </pre>
     */
    public org.jalrenor.event.proto.subscription.GetAllResponse getAll(org.jalrenor.event.proto.subscription.GetAllRequest request) throws io.grpc.StatusException {
      // The calling thread blocks until the server replies. A failure surfaces as the checked
      // StatusException, so callers must handle it explicitly.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getGetAllMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get a subscription based on subscription key
     * </pre>
     */
    public org.jalrenor.event.proto.subscription.SubscriptionDetails getById(org.jalrenor.event.proto.subscription.SubscriptionKey request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getGetByIdMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service SubscriptionResource.
   * <pre>
   * Proto definition for the Subscription resource
   * </pre>
   */
  public static final class SubscriptionResourceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<SubscriptionResourceBlockingStub> {
    private SubscriptionResourceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected SubscriptionResourceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // This copy hook keeps the stub type when withDeadline or a similar option produces a new
      // stub.
      return new SubscriptionResourceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Get all Subscriptions for a resource
     * </pre>
     */
    public org.jalrenor.event.proto.subscription.GetAllResponse getAll(org.jalrenor.event.proto.subscription.GetAllRequest request) {
      // The calling thread blocks until the reply arrives. Unlike the V2 stub, a failure is thrown
      // as the unchecked StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetAllMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get a subscription based on subscription key
     * </pre>
     */
    public org.jalrenor.event.proto.subscription.SubscriptionDetails getById(org.jalrenor.event.proto.subscription.SubscriptionKey request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetByIdMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service SubscriptionResource.
   * <pre>
   * Proto definition for the Subscription resource
   * </pre>
   */
  public static final class SubscriptionResourceFutureStub
      extends io.grpc.stub.AbstractFutureStub<SubscriptionResourceFutureStub> {
    private SubscriptionResourceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected SubscriptionResourceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // This copy hook returns a future stub with the adjusted CallOptions.
      return new SubscriptionResourceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Get all Subscriptions for a resource
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<org.jalrenor.event.proto.subscription.GetAllResponse> getAll(
        org.jalrenor.event.proto.subscription.GetAllRequest request) {
      // The returned future completes with the response, or fails with the call's status
      // exception. Cancelling the future cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetAllMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get a subscription based on subscription key
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<org.jalrenor.event.proto.subscription.SubscriptionDetails> getById(
        org.jalrenor.event.proto.subscription.SubscriptionKey request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetByIdMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids select a branch in MethodHandlers.invoke. Each one must be distinct, and bindService
   * must pair it with the descriptor whose request and response types match the casts in that
   * branch.
   */
  private static final int METHODID_GET_ALL = 0;
  private static final int METHODID_GET_BY_ID = 1;

  /**
   * A single class implements every handler interface, so one type can serve any call shape. The
   * service has only unary methods, though, so only the unary invoke is used.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The casts are unchecked, but they hold because bindService creates each handler with the
      // id whose descriptor marshals exactly these message types.
      switch (methodId) {
        case METHODID_GET_ALL:
          serviceImpl.getAll((org.jalrenor.event.proto.subscription.GetAllRequest) request,
              (io.grpc.stub.StreamObserver<org.jalrenor.event.proto.subscription.GetAllResponse>) responseObserver);
          break;
        case METHODID_GET_BY_ID:
          serviceImpl.getById((org.jalrenor.event.proto.subscription.SubscriptionKey) request,
              (io.grpc.stub.StreamObserver<org.jalrenor.event.proto.subscription.SubscriptionDetails>) responseObserver);
          break;
        default:
          // This is reached only if a handler was created with an id that has no branch. No path
          // in this class does that.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // There are no streaming methods, so this switch has no cases and any call to it throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * The definition is built on the same cached service descriptor that lists GetAll and GetById.
   * The handlers added here should cover those same methods, one unary handler for each.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getGetAllMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              org.jalrenor.event.proto.subscription.GetAllRequest,
              org.jalrenor.event.proto.subscription.GetAllResponse>(
                service, METHODID_GET_ALL)))
        .addMethod(
          getGetByIdMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              org.jalrenor.event.proto.subscription.SubscriptionKey,
              org.jalrenor.event.proto.subscription.SubscriptionDetails>(
                service, METHODID_GET_BY_ID)))
        .build();
  }

  /**
   * Supplies protobuf reflection data: the file descriptor comes from the Subscription outer
   * class, and the service is found by the name "SubscriptionResource". If the proto has no
   * service by that name, findServiceByName returns null.
   */
  private static abstract class SubscriptionResourceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    SubscriptionResourceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return org.jalrenor.event.proto.subscription.Subscription.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("SubscriptionResource");
    }
  }

  /**
   * Adds nothing to its base class. getServiceDescriptor attaches it as the schema for the whole
   * service, while per-method schemas use the subclass below.
   */
  private static final class SubscriptionResourceFileDescriptorSupplier
      extends SubscriptionResourceBaseDescriptorSupplier {
    SubscriptionResourceFileDescriptorSupplier() {}
  }

  private static final class SubscriptionResourceMethodDescriptorSupplier
      extends SubscriptionResourceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Proto method name, such as "GetAll" or "GetById", passed in when each MethodDescriptor is
     * built.
     */
    private final java.lang.String methodName;

    SubscriptionResourceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The lookup goes through the file and service descriptors by name on every call; nothing is
      // cached here.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Lazily built descriptor that lists the service name and both methods. Both the server
   * definition and reflection use it.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // This uses the same double-checked locking as the method descriptors: one volatile read on
    // the fast path, and a recheck under the class lock.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SubscriptionResourceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // getGetAllMethod and getGetByIdMethod may take the same class lock while this thread
          // already holds it. Java monitors are reentrant, so this cannot deadlock, and both
          // method descriptors are guaranteed to exist before the service descriptor is published.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new SubscriptionResourceFileDescriptorSupplier())
              .addMethod(getGetAllMethod())
              .addMethod(getGetByIdMethod())
              .build();
        }
      }
    }
    // The method returns the local, which is either the value read at the start or the one just
    // built, so the field is not read again.
    return result;
  }
}
