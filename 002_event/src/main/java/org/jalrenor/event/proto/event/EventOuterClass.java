/*
 * Holds the parsed protobuf schema for event messages, along with per-message descriptors and
 * field accessor tables for Event and PostEventReport. The static initializer builds all of it
 * once, when the class is first loaded. It parses the serialized schema into a FileDescriptor,
 * then takes each message descriptor from it by position and pairs it with an accessor table
 * naming its fields. getDescriptor exposes the parsed schema, and the descriptor suppliers in
 * EventResourceGrpc read it.
 */
package org.jalrenor.event.proto.event;

public final class EventOuterClass {
    private EventOuterClass() {}
    /**
     * The body is empty, so nothing is registered whatever registry is passed.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Casts and delegates to the lite overload, so both registry kinds share one registration
     * path.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_jalrenor_event_v1_event_Event_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_jalrenor_event_v1_event_Event_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_jalrenor_event_v1_event_PostEventReport_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_jalrenor_event_v1_event_PostEventReport_fieldAccessorTable;

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Assigned in the static block before any static field here reads it through getDescriptor.
     */
    private static  com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized schema split into string chunks and joined; it is handed as-is to the
        // protobuf runtime for parsing.
        java.lang.String[] descriptorData = {
                "\n\013event.proto\022\033com.jalrenor.event.v1.eve" +
                        "nt\"`\n\005Event\022\n\n\002id\030\001 \001(\t\022\016\n\006domain\030\002 \001(\t\022" +
                        "\014\n\004type\030\003 \001(\t\022\014\n\004keys\030\004 \003(\t\022\017\n\007payload\030\005" +
                        " \001(\t\022\016\n\006source\030\006 \001(\t\"\227\001\n\017PostEventReport" +
                        "\022\017\n\007eventId\030\001 \001(\t\022C\n\006status\030\002 \001(\01623.com." +
                        "jalrenor.event.v1.event.PostEventReport." +
                        "Status\".\n\006Status\022\017\n\013UNSPECIFIED\020\000\022\006\n\002OK\020" +
                        "\001\022\013\n\007FAILURE\020\0022\324\001\n\rEventResource\022b\n\nPost" +
                        "Events\022\".com.jalrenor.event.v1.event.Eve" +
                        "nt\032,.com.jalrenor.event.v1.event.PostEve" +
                        "ntReport\"\000(\001\022_\n\tPostEvent\022\".com.jalrenor" +
                        ".event.v1.event.Event\032,.com.jalrenor.eve" +
                        "nt.v1.event.PostEventReport\"\000B*\n\036org.jal" +
                        "renor.event.proto.eventP\001Z\006/eventb\006proto" +
                        "3"
        };
        // Parsed with an empty dependency array, so the schema can refer to no types from other
        // files.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                        });
        // Fetched by position: index 0 must be the Event message in the schema's declaration
        // order, and index 1 below must be PostEventReport.
        internal_static_com_jalrenor_event_v1_event_Event_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names give the accessor order for Event's six fields, for example "Id" resolves to
        // getId; a misspelled name breaks reflective access to that message.
        internal_static_com_jalrenor_event_v1_event_Event_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_event_v1_event_Event_descriptor,
                new java.lang.String[]{ "Id", "Domain", "Type", "Keys", "Payload", "Source", });
        internal_static_com_jalrenor_event_v1_event_PostEventReport_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Two names, for the report's event id and status fields.
        internal_static_com_jalrenor_event_v1_event_PostEventReport_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_event_v1_event_PostEventReport_descriptor,
                new java.lang.String[]{ "EventId", "Status", });
    }
}
