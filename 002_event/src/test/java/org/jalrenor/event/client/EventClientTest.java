/*
 * Tests EventClient posting events to a RecordingEventService that keeps the events and request
 * headers it receives. Subscriptions are JSON strings given through the access client setting
 * event.subscriptions. A post matches them on domain, event type, project and a criteria filter,
 * serializes the payload only when some subscription matches, and sends the matched keys. Other
 * cases cover headers, the deprecated post without a project, a closed client, an unreachable
 * service and token reuse.
 */
package org.jalrenor.event.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.common.opentracing.TraceHeaderInjector;
import org.jalrenor.event.client.components.PropertiesVersionProvider;
import org.jalrenor.event.client.components.TokenProvider;
import org.jalrenor.event.proto.event.Event;
import org.jalrenor.jfevent.components.SubscriptionFilterStrategy;
import org.jalrenor.jfevent.event.DomainId;
import org.jalrenor.jfevent.event.EventType;
import org.jalrenor.jfevent.event.ProjectKey;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EventClientTest {
    private static final DomainId BUILD = new DomainId("build");
    private static final EventType UPLOADED = new EventType("uploaded");
    /**
     * A filter strategy that accepts every criteria and payload.
     */
    private static final SubscriptionFilterStrategy<String> ANY = (criteria, payload) -> true;

    private final RecordingEventService service = new RecordingEventService();
    /**
     * Counts serializer calls, and the serializer puts that count before each payload, for example
     * '1:' on the first.
     */
    private final AtomicInteger serialized = new AtomicInteger();

    EventClientTest() throws Exception {
    }

    @AfterEach
    void stop() {
        service.close();
    }

    /**
     * A null project key leaves project_key out of the JSON; version is the number 1, and the
     * criteria always ask for repo libs.
     */
    private static String subscription(String key, boolean enabled, String projectKey, String domain, String type) {
        String project = projectKey == null ? "" : ", \"project_key\": \"" + projectKey + "\"";
        return "{\"key\": \"" + key + "\", \"enabled\": " + enabled + ", \"version\": 1" + project
                + ", \"event_filter\": {\"domain\": \"" + domain + "\", \"event_types\": [\"" + type + "\"],"
                + " \"criteria\": {\"repo\": \"libs\"}}}";
    }

    private EventClient client(String target, String tenantId, String... subscriptions) {
        AccessClient accessClient = new AccessClient(
                Map.of("event.subscriptions", "[" + String.join(",", subscriptions) + "]"));
        return new EventClient(new EventConfig(accessClient, "svc-1", target, 5, 3600,
                new TraceHeaderInjector(), tenantId));
    }

    private boolean post(EventClient client, ProjectKey projectKey, SubscriptionFilterStrategy<String> strategy) {
        return client.postEvent(BUILD, UPLOADED, projectKey, "{\"repo\":\"libs\"}", strategy,
                payload -> serialized.incrementAndGet() + ":" + payload, "test-source");
    }

    @Test
    void postsMatchingEventWithItsHeaders() {
        // k2 differs only in its event type, so only k1 is sent.
        try (EventClient client = client(service.target(), "tenant-7",
                subscription("k1", true, "p1", "build", "uploaded"),
                subscription("k2", true, "p1", "build", "deleted"))) {
            assertTrue(post(client, new ProjectKey("p1"), ANY));
        }
        Event event = service.events.get(0);
        assertEquals("build", event.getDomain());
        assertEquals("uploaded", event.getType());
        assertEquals(List.of("k1"), event.getKeysList());
        // The serializer ran exactly once, so the payload carries the prefix 1.
        assertEquals("1:{\"repo\":\"libs\"}", event.getPayload());
        assertEquals("test-source", event.getSource());
        assertEquals(26, event.getId().length());
        // The bearer token begins with the service id and a dot.
        assertTrue(service.header("authorization").startsWith("Bearer svc-1."));
        assertFalse(service.header("uber-trace-id").isEmpty());
        assertEquals("svc-1", service.header("-service-id"));
        // The tenant id given to EventConfig is sent as a header, and without one, as in the next
        // test, the header is absent.
        assertEquals("tenant-7", service.header("-tenant-id"));
        // The user agent carries the client version read from build properties.
        assertTrue(service.header("user-agent").contains("/" + new PropertiesVersionProvider().getVersion()));
    }

    @Test
    void deprecatedPostUsesTheDefaultProject() {
        try (EventClient client = client(service.target(), null,
                subscription("project", true, "p1", "build", "uploaded"),
                subscription("any-project", true, null, "build", "uploaded"))) {
            // The post without a project matches only the subscription with no project_key; the
            // one bound to p1 is left out.
            assertTrue(client.postEvent(BUILD, UPLOADED, "{}", ANY, payload -> payload, "test-source"));
        }
        assertEquals(List.of("any-project"), service.events.get(0).getKeysList());
        assertEquals(null, service.header("-tenant-id"));
    }

    @Test
    void closeShutsTheChannelDown() {
        EventClient client = client(service.target(), null, subscription("k1", true, null, "build", "uploaded"));
        client.close();
        // A post on a closed client still returns true, but nothing reaches the service.
        assertTrue(post(client, new ProjectKey("p1"), ANY));
        assertTrue(service.events.isEmpty());
    }

    @Test
    void sendsOnlyTheKeysOfEnabledSubscriptionsOfTheProjectDomainAndType() {
        try (EventClient client = client(service.target(), null,
                subscription("match", true, "p1", "build", "uploaded"),
                subscription("disabled", false, "p1", "build", "uploaded"),
                subscription("other-project", true, "p2", "build", "uploaded"),
                subscription("default-project", true, "default", "build", "uploaded"),
                subscription("other-domain", true, "p1", "release", "uploaded"),
                subscription("other-type", true, "p1", "build", "deleted"))) {
            // The strategy passes when the payload contains the criteria repo value, libs.
            assertTrue(post(client, new ProjectKey("p1"), (criteria, payload) -> payload.contains(
                    (String) criteria.get("repo"))));
        }
        // The subscription for project 'default' also matches p1, while the disabled,
        // other-project, other-domain and other-type ones are dropped; key order is not checked.
        assertEquals(Set.of("match", "default-project"), Set.copyOf(service.events.get(0).getKeysList()));
    }

    @Test
    void dropsAnEventThatNoSubscriptionMatches() {
        try (EventClient client = client(service.target(), null, subscription("k1", true, null, "build", "uploaded"))) {
            // A strategy that rejects everything leaves no match, so the post returns false and
            // the serializer never runs.
            assertFalse(post(client, new ProjectKey("p1"), (criteria, payload) -> false));
        }
        assertTrue(service.events.isEmpty());
        assertEquals(0, serialized.get());
    }

    @Test
    void aFailingServiceDoesNotFailThePost() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try (EventClient client = client("localhost:" + closedPort, null,
                subscription("k1", true, null, "build", "uploaded"))) {
            // The send to a port where nothing listens fails, yet postEvent still returns true.
            assertTrue(post(client, new ProjectKey("p1"), ANY));
        }
    }

    @Test
    void tokenIsReusedUntilThirtySecondsBeforeItExpires() throws Exception {
        AccessClient accessClient = new AccessClient(Map.of());
        // Going by the test name, a lifetime of 31 seconds leaves the token one second before the
        // thirty-second margin, which the 2.1 second sleep passes, so the third token is new.
        TokenProvider tokens = new EventConfig(accessClient, "svc-1", "localhost:1", 5, 31,
                new TraceHeaderInjector()).createTokenProvider();
        String first = tokens.getToken();
        assertEquals(first, tokens.getToken());
        Thread.sleep(2100);
        assertNotEquals(first, tokens.getToken());
    }

    @Test
    void clientVersionComesFromBuildProperties() {
        // The version must start with three dot-separated numbers, and anything may follow.
        assertTrue(new PropertiesVersionProvider().getVersion().matches("\\d+\\.\\d+\\.\\d+.*"));
    }
}
