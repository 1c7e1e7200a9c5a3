/*
 * Builds an access client whose only platform config value, "event.subscriptions", holds one
 * enabled subscription for project p1 on domain build, type uploaded, with criteria repo libs. It
 * then posts two events through an EventClient aimed at the gRPC target in the first argument and
 * prints what each postEvent returns.
 */
package example;

import java.util.Map;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.common.opentracing.TraceHeaderInjector;
import org.jalrenor.event.client.EventClient;
import org.jalrenor.event.client.EventConfig;
import org.jalrenor.jfevent.components.SubscriptionFilterStrategy;
import org.jalrenor.jfevent.event.DomainId;
import org.jalrenor.jfevent.event.EventType;
import org.jalrenor.jfevent.event.ProjectKey;

/**
 * Posts one event that a subscription matches and one that none does, to the event service at
 * the gRPC target given as the argument.
 */
public class EventClientExample {

    public static void main(String[] args) {
        String subscriptions = """
                [{"key": "uploads-of-p1", "enabled": true, "version": 1, "project_key": "p1",
                  "event_filter": {"domain": "build", "event_types": ["uploaded"], "criteria": {"repo": "libs"}}}]
                """;
        // The subscription list is JSON text passed as a config value under the key
        // "event.subscriptions".
        AccessClient accessClient = new AccessClient(Map.of("event.subscriptions", subscriptions));
        // args[0] is the event service target; running without an argument throws
        // ArrayIndexOutOfBoundsException here.
        EventConfig config = new EventConfig(accessClient, "example-service", args[0], 5, 3600,
                new TraceHeaderInjector(), "tenant-1");
        // Matches when the payload names the repository of the subscription's criteria.
        SubscriptionFilterStrategy<String> repoFilter =
                (criteria, payload) -> payload.contains("\"" + criteria.get("repo") + "\"");

        // try-with-resources closes the client after both posts, even if one of them throws.
        try (EventClient client = new EventClient(config)) {
            // Both payloads contain "libs" in quotes, so repoFilter accepts each one. The second
            // event differs from the first mainly in type "deleted", which is not in the
            // subscription's event_types.
            boolean uploaded = client.postEvent(new DomainId("build"), new EventType("uploaded"), new ProjectKey("p1"),
                    "{\"repo\": \"libs\", \"name\": \"app-1.0.jar\"}", repoFilter, payload -> payload, "example");
            System.out.println("build/uploaded posted: " + uploaded);
            boolean deleted = client.postEvent(new DomainId("build"), new EventType("deleted"), new ProjectKey("p1"),
                    "{\"repo\": \"libs\", \"name\": \"app-0.9.jar\"}", repoFilter, payload -> payload, "example");
            System.out.println("build/deleted posted: " + deleted);
        }
    }
}
