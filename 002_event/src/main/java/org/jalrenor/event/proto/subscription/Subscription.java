/*
 * Builds and holds the protobuf descriptor for the subscription schema, plus one message
 * descriptor and one reflection accessor table for each message type that the message classes in
 * this package read. The static initializer parses a serialized descriptor from string pieces and
 * links it against the Struct well-known type. It then fills each static field, taking top-level
 * messages by index from the file's message list and nested ones by index from their parent's
 * nested-type list. Every one of these fields is assigned exactly once during class
 * initialization, so the first touch of any of them runs the whole build. getDescriptor exposes
 * the parsed file, and the two registerAllExtensions overloads leave the registry unchanged.
 */
package org.jalrenor.event.proto.subscription;

/**
 * Final, with only a private constructor, so it works only as a static holder and can be neither
 * instantiated nor subclassed.
 */
public final class Subscription {
    private Subscription() {
    }

    /**
     * The body is empty, so calling this adds nothing to the registry; it exists so callers can
     * register every schema file the same way.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        // ExtensionRegistry is a subclass of ExtensionRegistryLite, so the cast sends this call to
        // the lite overload; without the cast, overload resolution would pick this same method
        // again and recurse until the stack overflows.
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * Each message type gets a Descriptor, which lists its fields and nested types, paired with a
     * FieldAccessorTable that maps those fields to the message class's accessor methods by name
     * for reflective reads and writes. They are package-private, so only classes in this package
     * reach them.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_jalrenor_event_v1_subscription_EventFilter_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_jalrenor_event_v1_subscription_EventFilter_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_jalrenor_event_v1_subscription_Handler_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_jalrenor_event_v1_subscription_Handler_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_fieldAccessorTable;
    /**
     * HttpHeader is nested inside CustomWebhookHandler, so its descriptor comes from the parent's
     * nested-type list, not the file's top-level list.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_HttpHeader_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_HttpHeader_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_Secret_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_Secret_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_jalrenor_event_v1_subscription_WebhookHandler_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_jalrenor_event_v1_subscription_WebhookHandler_fieldAccessorTable;
    /**
     * CustomHttpHeader belongs to WebhookHandler and is a separate type from
     * CustomWebhookHandler's HttpHeader, even though both use the field names Name and Value.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_jalrenor_event_v1_subscription_WebhookHandler_CustomHttpHeader_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_jalrenor_event_v1_subscription_WebhookHandler_CustomHttpHeader_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_jalrenor_event_v1_subscription_JfrogRestHandler_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_jalrenor_event_v1_subscription_JfrogRestHandler_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_jalrenor_event_v1_subscription_SubscriptionKey_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_jalrenor_event_v1_subscription_SubscriptionKey_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_jalrenor_event_v1_subscription_GetAllRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_jalrenor_event_v1_subscription_GetAllRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_jalrenor_event_v1_subscription_SubscriptionDetails_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_jalrenor_event_v1_subscription_SubscriptionDetails_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_jalrenor_event_v1_subscription_GetAllResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_jalrenor_event_v1_subscription_GetAllResponse_fieldAccessorTable;

    /**
     * Returns the descriptor assigned at the top of the static block. Outside callers only reach
     * this after class initialization has finished, so they always get the parsed file.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Non-final, but assigned only in the static block; the getDescriptor calls later in that
     * block depend on this assignment coming first.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // Holds the serialized descriptor, split into concatenated literals with escape sequences
        // standing for raw bytes. Any edit must leave it a valid serialized descriptor, or parsing
        // fails during class initialization and every class that depends on this one fails to
        // load.
        String[] descriptorData = {
                "\n\022subscription.proto\022\"com.jalrenor.event" +
                        ".v1.subscription\032\034google/protobuf/struct" +
                        ".proto\"\\\n\013EventFilter\022\016\n\006domain\030\001 \001(\t\022\022\n" +
                        "\neventTypes\030\002 \003(\t\022)\n\010criteria\030\003 \001(\0132\027.go" +
                        "ogle.protobuf.Struct\"\216\002\n\007Handler\022L\n\016webh" +
                        "ookHandler\030\001 \001(\01322.com.jalrenor.event.v1" +
                        ".subscription.WebhookHandlerH\000\022P\n\020jfrogR" +
                        "estHandler\030\002 \001(\01324.com.jalrenor.event.v1" +
                        ".subscription.JfrogRestHandlerH\000\022X\n\024cust" +
                        "omWebhookHandler\030\003 \001(\01328.com.jalrenor.ev" +
                        "ent.v1.subscription.CustomWebhookHandler" +
                        "H\000B\t\n\007handler\"\340\002\n\024CustomWebhookHandler\022\013" +
                        "\n\003url\030\001 \001(\t\022\r\n\005proxy\030\003 \001(\t\022X\n\013httpHeader" +
                        "s\030\004 \003(\0132C.com.jalrenor.event.v1.subscrip" +
                        "tion.CustomWebhookHandler.HttpHeader\022\017\n\007" +
                        "payload\030\005 \001(\t\022P\n\007secrets\030\006 \003(\0132?.com.jal" +
                        "renor.event.v1.subscription.CustomWebhoo" +
                        "kHandler.Secret\022\016\n\006method\030\007 \001(\t\032)\n\nHttpH" +
                        "eader\022\014\n\004name\030\001 \001(\t\022\r\n\005value\030\002 \001(\t\0324\n\006Se" +
                        "cret\022\014\n\004name\030\001 \001(\t\022\022\n\005value\030\002 \001(\tH\000\210\001\001B\010" +
                        "\n\006_value\"\352\001\n\016WebhookHandler\022\013\n\003url\030\001 \001(\t" +
                        "\022\016\n\006secret\030\002 \001(\t\022\r\n\005proxy\030\003 \001(\t\022^\n\021custo" +
                        "mHttpHeaders\030\004 \003(\0132C.com.jalrenor.event." +
                        "v1.subscription.WebhookHandler.CustomHtt" +
                        "pHeader\022\033\n\023useSecretForSigning\030\005 \001(\010\032/\n\020" +
                        "CustomHttpHeader\022\014\n\004name\030\001 \001(\t\022\r\n\005value\030" +
                        "\002 \001(\t\"9\n\020JfrogRestHandler\022\020\n\010endpoint\030\001 " +
                        "\001(\t\022\023\n\013serviceType\030\002 \001(\t\"\036\n\017Subscription" +
                        "Key\022\013\n\003key\030\001 \001(\t\":\n\rGetAllRequest\022\017\n\007dom" +
                        "ains\030\001 \003(\t\022\030\n\020includeInternals\030\002 \001(\010\"\360\001\n" +
                        "\023SubscriptionDetails\022\013\n\003key\030\001 \001(\t\022\023\n\013des" +
                        "cription\030\002 \001(\t\022\017\n\007enabled\030\003 \001(\010\022D\n\013event" +
                        "Filter\030\004 \001(\0132/.com.jalrenor.event.v1.sub" +
                        "scription.EventFilter\022=\n\010handlers\030\005 \003(\0132" +
                        "+.com.jalrenor.event.v1.subscription.Han" +
                        "dler\022\r\n\005debug\030\006 \001(\010\022\022\n\nprojectKey\030\007 \001(\t\"" +
                        "`\n\016GetAllResponse\022N\n\rsubscriptions\030\001 \003(\013" +
                        "27.com.jalrenor.event.v1.subscription.Su" +
                        "bscriptionDetails2\204\002\n\024SubscriptionResour" +
                        "ce\022q\n\006GetAll\0221.com.jalrenor.event.v1.sub" +
                        "scription.GetAllRequest\0322.com.jalrenor.e" +
                        "vent.v1.subscription.GetAllResponse\"\000\022y\n" +
                        "\007GetById\0223.com.jalrenor.event.v1.subscri" +
                        "ption.SubscriptionKey\0327.com.jalrenor.eve" +
                        "nt.v1.subscription.SubscriptionDetails\"\000" +
                        "B8\n%org.jalrenor.event.proto.subscriptio" +
                        "nP\001Z\r/subscriptionb\006proto3"
        };
        // Parses the serialized data and resolves type references against the dependency array.
        // StructProto's descriptor is passed so that fields declared with the Struct type can
        // link; the array must list dependencies in the order the serialized file imports them.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                com.google.protobuf.StructProto.getDescriptor(),
                        });
        // Top-level messages are taken by position in declaration order, from index 0 here to
        // index 8 for GetAllResponse. If message order in the schema changes without these indices
        // changing, descriptors get paired with the wrong classes.
        internal_static_com_jalrenor_event_v1_subscription_EventFilter_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are camel-cased field names in field order. The table uses them to look up methods
        // reflectively, so a misspelled or misordered entry breaks reflective access to that
        // message.
        internal_static_com_jalrenor_event_v1_subscription_EventFilter_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_event_v1_subscription_EventFilter_descriptor,
                new String[] { "Domain", "EventTypes", "Criteria", });
        internal_static_com_jalrenor_event_v1_subscription_Handler_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // There are four names for three fields because the table reads the names after the last
        // field as oneof names. Here Handler names a oneof, and reflection uses it for the case
        // and clear accessors.
        internal_static_com_jalrenor_event_v1_subscription_Handler_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_event_v1_subscription_Handler_descriptor,
                new String[] { "WebhookHandler", "JfrogRestHandler", "CustomWebhookHandler", "Handler", });
        // CustomWebhookHandler's descriptor must be assigned here, before the lines that read its
        // two nested types from it.
        internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_descriptor,
                new String[] { "Url", "Proxy", "HttpHeaders", "Payload", "Secrets", "Method", });
        // Nested index 0 follows the order in which the parent message declares its nested types.
        internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_HttpHeader_descriptor =
                internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_descriptor.getNestedTypes().get(0);
        internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_HttpHeader_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_HttpHeader_descriptor,
                new String[] { "Name", "Value", });
        // Secret is the parent's second nested type, so it sits at index 1 of the parent's nested
        // list.
        internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_Secret_descriptor =
                internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_descriptor.getNestedTypes().get(1);
        // Secret has two fields, so the third entry is read as the name of a oneof, Value. The
        // table resolves that oneof's case-style accessors separately from the field's own getter,
        // so the repeated name does not collide.
        internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_Secret_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_event_v1_subscription_CustomWebhookHandler_Secret_descriptor,
                new String[] { "Name", "Value", "Value", });
        // Index 3: WebhookHandler is a different top-level type from CustomWebhookHandler, and
        // each has its own header type and tables.
        internal_static_com_jalrenor_event_v1_subscription_WebhookHandler_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_com_jalrenor_event_v1_subscription_WebhookHandler_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_event_v1_subscription_WebhookHandler_descriptor,
                new String[] { "Url", "Secret", "Proxy", "CustomHttpHeaders", "UseSecretForSigning", });
        // The nested list is read from WebhookHandler's descriptor, assigned just above, so this
        // line must stay after that one.
        internal_static_com_jalrenor_event_v1_subscription_WebhookHandler_CustomHttpHeader_descriptor =
                internal_static_com_jalrenor_event_v1_subscription_WebhookHandler_descriptor.getNestedTypes().get(0);
        internal_static_com_jalrenor_event_v1_subscription_WebhookHandler_CustomHttpHeader_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_event_v1_subscription_WebhookHandler_CustomHttpHeader_descriptor,
                new String[] { "Name", "Value", });
        // Index 4: JfrogRestHandler has two fields and no nested types.
        internal_static_com_jalrenor_event_v1_subscription_JfrogRestHandler_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_com_jalrenor_event_v1_subscription_JfrogRestHandler_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_event_v1_subscription_JfrogRestHandler_descriptor,
                new String[] { "Endpoint", "ServiceType", });
        // Index 5: SubscriptionKey has a single Key field.
        internal_static_com_jalrenor_event_v1_subscription_SubscriptionKey_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_com_jalrenor_event_v1_subscription_SubscriptionKey_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_event_v1_subscription_SubscriptionKey_descriptor,
                new String[] { "Key", });
        // Index 6: GetAllRequest carries Domains and IncludeInternals.
        internal_static_com_jalrenor_event_v1_subscription_GetAllRequest_descriptor =
                getDescriptor().getMessageTypes().get(6);
        internal_static_com_jalrenor_event_v1_subscription_GetAllRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_event_v1_subscription_GetAllRequest_descriptor,
                new String[] { "Domains", "IncludeInternals", });
        // Index 7: SubscriptionDetails. Its seven accessor names match the getters in
        // SubscriptionDetailsOrBuilder, for example ProjectKey to getProjectKey and Handlers to
        // the handler list accessors.
        internal_static_com_jalrenor_event_v1_subscription_SubscriptionDetails_descriptor =
                getDescriptor().getMessageTypes().get(7);
        internal_static_com_jalrenor_event_v1_subscription_SubscriptionDetails_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_event_v1_subscription_SubscriptionDetails_descriptor,
                new String[] { "Key", "Description", "Enabled", "EventFilter", "Handlers", "Debug", "ProjectKey", });
        // Index 8 is the last lookup, so the parsed file must declare at least nine top-level
        // messages, or get throws during initialization.
        internal_static_com_jalrenor_event_v1_subscription_GetAllResponse_descriptor =
                getDescriptor().getMessageTypes().get(8);
        internal_static_com_jalrenor_event_v1_subscription_GetAllResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_event_v1_subscription_GetAllResponse_descriptor,
                new String[] { "Subscriptions", });
        // The same call already ran when the dependency array was built, and the result here is
        // discarded. Its only effect is to make sure StructProto's class is initialized by the
        // time this block ends.
        com.google.protobuf.StructProto.getDescriptor();
    }


}
