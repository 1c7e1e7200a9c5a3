/*
 * Read-only accessors shared by the subscription-details message and its builder, so code can
 * inspect either one. Each string field also has a ByteString form, and handlers can be read as a
 * list, by index, or by count.
 */
package org.jalrenor.event.proto.subscription;

public interface SubscriptionDetailsOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    java.lang.String getKey();

    com.google.protobuf.ByteString
    getKeyBytes();

    java.lang.String getDescription();

    com.google.protobuf.ByteString
    getDescriptionBytes();

    boolean getEnabled();

    /**
     * Tells an unset filter apart from a default-valued one, which getEventFilter alone cannot do.
     */
    boolean hasEventFilter();
    EventFilter getEventFilter();

    EventFilterOrBuilder getEventFilterOrBuilder();

    java.util.List<Handler>
    getHandlersList();

    Handler getHandlers(int index);

    int getHandlersCount();

    java.util.List<? extends HandlerOrBuilder>
    getHandlersOrBuilderList();

    HandlerOrBuilder getHandlersOrBuilder(
            int index);

    boolean getDebug();

    java.lang.String getProjectKey();

    com.google.protobuf.ByteString
    getProjectKeyBytes();
}
