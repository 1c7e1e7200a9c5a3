/*
 * Checks that the generated event and subscription stubs and messages survive a round trip through
 * a real server over a plaintext channel. The first test posts one event with a blocking unary
 * call and two more with a client-streaming call to RecordingEventService. The second serves fixed
 * subscription details from an inline service and reads them back through the blocking,
 * blocking-v2, future and async stubs. The observer helper turns a callback-style reply into a
 * CompletableFuture, so asynchronous answers can be awaited with a timeout.
 */
package org.jalrenor.event.proto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.protobuf.Struct;
import com.google.protobuf.Value;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Server;
import io.grpc.ServerBuilder;
import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.jalrenor.event.client.RecordingEventService;
import org.jalrenor.event.proto.event.Event;
import org.jalrenor.event.proto.event.EventResourceGrpc;
import org.jalrenor.event.proto.event.PostEventReport;
import org.jalrenor.event.proto.subscription.EventFilter;
import org.jalrenor.event.proto.subscription.GetAllRequest;
import org.jalrenor.event.proto.subscription.GetAllResponse;
import org.jalrenor.event.proto.subscription.Handler;
import org.jalrenor.event.proto.subscription.SubscriptionDetails;
import org.jalrenor.event.proto.subscription.SubscriptionKey;
import org.jalrenor.event.proto.subscription.SubscriptionResourceGrpc;
import org.jalrenor.event.proto.subscription.WebhookHandler;
import org.junit.jupiter.api.Test;

class EventSchemaTest {

    /**
     * Every field is set and only the id varies, so each test can tell its events apart and check
     * that all fields come through.
     */
    private static Event event(String id) {
        return Event.newBuilder().setId(id).setDomain("build").setType("uploaded").addKeys("k1")
                .setPayload("{}").setSource("test").build();
    }

    @Test
    void postEventAndPostEventsThroughTheGeneratedStubs() throws Exception {
        // try-with-resources shuts the service down even when an assertion throws.
        try (RecordingEventService service = new RecordingEventService()) {
            ManagedChannel channel = ManagedChannelBuilder.forTarget(service.target()).usePlaintext().build();
            PostEventReport report = EventResourceGrpc.newBlockingStub(channel).postEvent(event("e1"));
            assertEquals("e1", report.getEventId());
            assertEquals(PostEventReport.Status.OK, report.getStatus());

            CompletableFuture<PostEventReport> streamed = new CompletableFuture<>();
            // Events go out on the returned observer, and the service sends its single report only
            // after onCompleted.
            StreamObserver<Event> events = EventResourceGrpc.newStub(channel).postEvents(observer(streamed));
            events.onNext(event("e2"));
            events.onNext(event("e3"));
            events.onCompleted();
            // "3 events" because the service counts everything it holds: e1 from the unary call
            // plus e2 and e3 from the stream. If no reply comes within 5 seconds, get throws
            // TimeoutException.
            assertEquals("3 events", streamed.get(5, TimeUnit.SECONDS).getEventId());
            // The order is fixed because the blocking call returned before the stream began, and a
            // single stream delivers its messages in order.
            assertEquals(List.of("e1", "e2", "e3"), service.events.stream().map(Event::getId).toList());
            // Index 2 is e3, so this shows the repeated keys field arrives intact over the stream.
            assertEquals(List.of("k1"), service.events.get(2).getKeysList());
            channel.shutdownNow();
        }
    }

    @Test
    void getAllAndGetByIdThroughTheGeneratedStubs() throws Exception {
        // Fills a nested filter, a Struct criteria map and a oneof handler, so the equality check
        // below covers these field kinds too.
        SubscriptionDetails details = SubscriptionDetails.newBuilder()
                .setKey("k1").setEnabled(true).setProjectKey("p1")
                .setEventFilter(EventFilter.newBuilder().setDomain("build").addEventTypes("uploaded")
                        .setCriteria(Struct.newBuilder().putFields("repo", Value.newBuilder().setStringValue("libs").build())))
                .addHandlers(Handler.newBuilder().setWebhookHandler(WebhookHandler.newBuilder().setUrl("http://hook")))
                .build();
        SubscriptionResourceGrpc.AsyncService subscriptions = new SubscriptionResourceGrpc.AsyncService() {
            @Override
            public void getAll(GetAllRequest request, StreamObserver<GetAllResponse> responseObserver) {
                responseObserver.onNext(GetAllResponse.newBuilder().addSubscriptions(details).build());
                responseObserver.onCompleted();
            }

            @Override
            public void getById(SubscriptionKey request, StreamObserver<SubscriptionDetails> responseObserver) {
                // Echoes the requested key into otherwise identical details, so a reply of "k2"
                // instead of "k1" proves the request reached the service.
                responseObserver.onNext(details.toBuilder().setKey(request.getKey()).build());
                responseObserver.onCompleted();
            }
        };
        Server server = ServerBuilder.forPort(0).addService(SubscriptionResourceGrpc.bindService(subscriptions))
                .build().start();
        ManagedChannel channel = ManagedChannelBuilder.forTarget("localhost:" + server.getPort()).usePlaintext().build();
        GetAllRequest all = GetAllRequest.newBuilder().addDomains("build").build();
        SubscriptionKey key = SubscriptionKey.newBuilder().setKey("k2").build();

        GetAllResponse response = SubscriptionResourceGrpc.newBlockingStub(channel).getAll(all);
        SubscriptionDetails received = response.getSubscriptions(0);
        assertEquals("libs", received.getEventFilter().getCriteria().getFieldsOrThrow("repo").getStringValue());
        assertEquals(Handler.HandlerCase.WEBHOOKHANDLER, received.getHandlers(0).getHandlerCase());
        // Protobuf messages compare by value, so equality after the round trip shows no field was
        // lost or altered.
        assertEquals(details, received);
        assertEquals("k2", SubscriptionResourceGrpc.newBlockingV2Stub(channel).getById(key).getKey());
        // The service always answers with the same details, so the future stub must give a
        // response equal to the blocking one.
        assertEquals(response, SubscriptionResourceGrpc.newFutureStub(channel).getAll(all).get(5, TimeUnit.SECONDS));
        CompletableFuture<SubscriptionDetails> async = new CompletableFuture<>();
        SubscriptionResourceGrpc.newStub(channel).getById(key, observer(async));
        assertEquals("k2", async.get(5, TimeUnit.SECONDS).getKey());
        channel.shutdownNow();
        server.shutdownNow();
    }

    /**
     * The future completes on the first onNext; later values have no effect on an already
     * completed future. onCompleted does nothing, so a call that ends without a value leaves the
     * future pending, and the caller's get times out.
     */
    private static <T> StreamObserver<T> observer(CompletableFuture<T> result) {
        return new StreamObserver<>() {
            @Override
            public void onNext(T value) {
                result.complete(value);
            }

            @Override
            public void onError(Throwable t) {
                result.completeExceptionally(t);
            }

            @Override
            public void onCompleted() {
            }
        };
    }
}
