package org.jalrenor.event.proto.event;

/**
 * Read-only view shared by the Event message and its builder. Each string field has a ByteString
 * twin giving its raw UTF-8 bytes. keys is a repeated field: getKeys and getKeysBytes take an
 * index from 0 to getKeysCount() - 1, and an index outside that range throws.
 */
public interface EventOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    String getId();
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    com.google.protobuf.ByteString
            getIdBytes();

    /**
     * <code>string domain = 2;</code>
     * @return The domain.
     */
    String getDomain();
    /**
     * <code>string domain = 2;</code>
     * @return The bytes for domain.
     */
    com.google.protobuf.ByteString
            getDomainBytes();

    /**
     * <code>string type = 3;</code>
     * @return The type.
     */
    String getType();
    /**
     * <code>string type = 3;</code>
     * @return The bytes for type.
     */
    com.google.protobuf.ByteString
            getTypeBytes();

    /**
     * <code>repeated string keys = 4;</code>
     * @return A list containing the keys.
     */
    java.util.List<String>
            getKeysList();
    /**
     * <code>repeated string keys = 4;</code>
     * @return The count of keys.
     */
    int getKeysCount();
    /**
     * <code>repeated string keys = 4;</code>
     * @param index The index of the element to return.
     * @return The keys at the given index.
     */
    String getKeys(int index);
    /**
     * <code>repeated string keys = 4;</code>
     * @param index The index of the value to return.
     * @return The bytes of the keys at the given index.
     */
    com.google.protobuf.ByteString
            getKeysBytes(int index);

    /**
     * <code>string payload = 5;</code>
     * @return The payload.
     */
    String getPayload();
    /**
     * <code>string payload = 5;</code>
     * @return The bytes for payload.
     */
    com.google.protobuf.ByteString
            getPayloadBytes();

    /**
     * <code>string source = 6;</code>
     * @return The source.
     */
    String getSource();
    /**
     * <code>string source = 6;</code>
     * @return The bytes for source.
     */
    com.google.protobuf.ByteString
            getSourceBytes();
}
