/*
 * Handler is a protobuf message whose content is a single oneof named handler, holding exactly one
 * of three nested messages: WebhookHandler (field 1), JfrogRestHandler (field 2) or
 * CustomWebhookHandler (field 3), or nothing. Both the message and its Builder track the choice
 * with two paired fields: handlerCase_ holds the active field number, with 0 meaning unset, and
 * handler_ holds the value. The Builder keeps the value directly in handler_ until a nested field
 * builder is requested; from then on that SingleFieldBuilderV3 owns it and handler_ is nulled.
 * Parsing runs through PARSER into Builder.mergeFrom, and buildPartial copies whichever
 * representation is live into an immutable Handler. Serialization writes only the active case,
 * then the unknown fields; the size and hash are memoized.
 */
package org.jalrenor.event.proto.subscription;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.jalrenor.event.v1.subscription.Handler}
 */
public final class Handler extends GeneratedMessageV3 implements
    HandlerOrBuilder {
  /**
   * The fixed serial version keeps the serialized form tied to the wire encoding rather than to
   * the class layout.
   */
  private static final long serialVersionUID = 0L;

  // Use Handler.newBuilder() to construct.
  private Handler(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // The superclass constructor takes over the builder's unknown fields; handler_ and
    // handlerCase_ keep their defaults here until buildPartial assigns them after this returns.
    super(builder);
  }

  /**
   * Leaves handlerCase_ at 0 and handler_ at null, so an instance made here reports
   * HANDLER_NOT_SET; DEFAULT_INSTANCE and newInstance both use it.
   */
  private Handler() {
  }

  @Override
  @SuppressWarnings({ "unused" })
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Used by the runtime to get a fresh empty instance; the parameter only serves to select this
    // overload.
    return new Handler();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds fields read from the wire that match none of the three known field numbers; writeTo,
    // getSerializedSize, equals and hashCode all include them.
    return unknownFields;
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor comes from the Subscription holder class; hashCode mixes its hash in, so
    // every Handler hash depends on it.
    return Subscription.internal_static_com_jalrenor_event_v1_subscription_Handler_descriptor;
  }

  @Override
  protected FieldAccessorTable
  internalGetFieldAccessorTable() {
    // The accessor table backs reflective field access such as setField and clearOneof; it is
    // initialized lazily against this class and its Builder on first use.
    return Subscription.internal_static_com_jalrenor_event_v1_subscription_Handler_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Handler.class, Builder.class);
  }

  /**
   * Active oneof case: 0 means unset, and 1, 2 and 3 are the field numbers of the handler kind
   * stored in handler_; every accessor checks it before casting handler_.
   */
  private int handlerCase_ = 0;
  @SuppressWarnings("serial")
  private Object handler_;
  /**
   * Each constant's number equals the protobuf field number it stands for, so handlerCase_ maps
   * straight onto a constant through forNumber.
   */
  public enum HandlerCase
      implements Internal.EnumLite,
          AbstractMessageLite.InternalOneOfEnum {
    WEBHOOKHANDLER(1),
    JFROGRESTHANDLER(2),
    CUSTOMWEBHOOKHANDLER(3),
    /**
     * Number 0 is reserved for the state in which no handler field is set.
     */
    HANDLER_NOT_SET(0);
    private final int value;
    private HandlerCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static HandlerCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Numbers outside 0 to 3 give null instead of an exception, so callers that pass raw numbers
     * must handle a null result.
     */
    public static HandlerCase forNumber(int value) {
      switch (value) {
        case 1: return WEBHOOKHANDLER;
        case 2: return JFROGRESTHANDLER;
        case 3: return CUSTOMWEBHOOKHANDLER;
        case 0: return HANDLER_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public HandlerCase
  getHandlerCase() {
    // Converts the stored int into the enum on every call; no enum value is cached.
    return HandlerCase.forNumber(
        handlerCase_);
  }

  /**
   * The field number also serves as the hash salt for this case in hashCode.
   */
  public static final int WEBHOOKHANDLER_FIELD_NUMBER = 1;
  /**
   * <code>.com.jalrenor.event.v1.subscription.WebhookHandler webhookHandler = 1;</code>
   * @return Whether the webhookHandler field is set.
   */
  @Override
  public boolean hasWebhookHandler() {
    // Presence of a oneof member is read only from handlerCase_, never from whether handler_ is
    // null.
    return handlerCase_ == 1;
  }
  /**
   * <code>.com.jalrenor.event.v1.subscription.WebhookHandler webhookHandler = 1;</code>
   * @return The webhookHandler.
   */
  @Override
  public WebhookHandler getWebhookHandler() {
    // Only when case 1 is active is handler_ known to hold a WebhookHandler, so the cast is
    // guarded by the case test.
    if (handlerCase_ == 1) {
      return (WebhookHandler) handler_;
    }
    // An unset or different case yields the shared empty WebhookHandler rather than null, so
    // callers can chain getters without null checks.
    return WebhookHandler.getDefaultInstance();
  }
  /**
   * <code>.com.jalrenor.event.v1.subscription.WebhookHandler webhookHandler = 1;</code>
   */
  @Override
  public WebhookHandlerOrBuilder getWebhookHandlerOrBuilder() {
    // The built message serves as its own OrBuilder view, since an immutable message already
    // implements the read interface.
    if (handlerCase_ == 1) {
       return (WebhookHandler) handler_;
    }
    return WebhookHandler.getDefaultInstance();
  }

  public static final int JFROGRESTHANDLER_FIELD_NUMBER = 2;
  /**
   * <code>.com.jalrenor.event.v1.subscription.JfrogRestHandler jfrogRestHandler = 2;</code>
   * @return Whether the jfrogRestHandler field is set.
   */
  @Override
  public boolean hasJfrogRestHandler() {
    // Same presence rule as hasWebhookHandler, tested against field number 2.
    return handlerCase_ == 2;
  }
  /**
   * <code>.com.jalrenor.event.v1.subscription.JfrogRestHandler jfrogRestHandler = 2;</code>
   * @return The jfrogRestHandler.
   */
  @Override
  public JfrogRestHandler getJfrogRestHandler() {
    // The cast is safe only because handlerCase_ 2 is set exclusively together with a
    // JfrogRestHandler value.
    if (handlerCase_ == 2) {
      return (JfrogRestHandler) handler_;
    }
    return JfrogRestHandler.getDefaultInstance();
  }
  /**
   * <code>.com.jalrenor.event.v1.subscription.JfrogRestHandler jfrogRestHandler = 2;</code>
   */
  @Override
  public JfrogRestHandlerOrBuilder getJfrogRestHandlerOrBuilder() {
    if (handlerCase_ == 2) {
       return (JfrogRestHandler) handler_;
    }
    return JfrogRestHandler.getDefaultInstance();
  }

  public static final int CUSTOMWEBHOOKHANDLER_FIELD_NUMBER = 3;
  /**
   * <code>.com.jalrenor.event.v1.subscription.CustomWebhookHandler customWebhookHandler = 3;</code>
   * @return Whether the customWebhookHandler field is set.
   */
  @Override
  public boolean hasCustomWebhookHandler() {
    // Same presence rule, tested against field number 3.
    return handlerCase_ == 3;
  }
  /**
   * <code>.com.jalrenor.event.v1.subscription.CustomWebhookHandler customWebhookHandler = 3;</code>
   * @return The customWebhookHandler.
   */
  @Override
  public CustomWebhookHandler getCustomWebhookHandler() {
    if (handlerCase_ == 3) {
      return (CustomWebhookHandler) handler_;
    }
    // As with the other cases, a missing value yields the type's default instance instead of null.
    return CustomWebhookHandler.getDefaultInstance();
  }
  /**
   * <code>.com.jalrenor.event.v1.subscription.CustomWebhookHandler customWebhookHandler = 3;</code>
   */
  @Override
  public CustomWebhookHandlerOrBuilder getCustomWebhookHandlerOrBuilder() {
    if (handlerCase_ == 3) {
       return (CustomWebhookHandler) handler_;
    }
    return CustomWebhookHandler.getDefaultInstance();
  }

  /**
   * Cache for isInitialized: -1 means not yet computed, 1 means initialized, 0 means not.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // Reading the field once into a local gives a single consistent value for both comparisons
    // below.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is checked before this, so the first call records 1 and every later call returns
    // true from the cache.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // At most one of these three branches can run, because handlerCase_ holds one value; an unset
    // oneof writes nothing for the handler.
    if (handlerCase_ == 1) {
      output.writeMessage(1, (WebhookHandler) handler_);
    }
    if (handlerCase_ == 2) {
      output.writeMessage(2, (JfrogRestHandler) handler_);
    }
    if (handlerCase_ == 3) {
      output.writeMessage(3, (CustomWebhookHandler) handler_);
    }
    // Unknown fields go last, after any known field, so they survive a parse and re-serialize
    // round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until first computed; the message is immutable, so the cached size stays
    // valid.
    int size = memoizedSize;
    if (size != -1) return size;

    // Each present case adds tag, length prefix and body; for example a field-1 message whose body
    // is 5 bytes adds 1 tag byte, 1 length byte and 5 bytes, giving 7.
    size = 0;
    if (handlerCase_ == 1) {
      size += CodedOutputStream.computeMessageSize(1, (WebhookHandler) handler_);
    }
    if (handlerCase_ == 2) {
      size += CodedOutputStream.computeMessageSize(2, (JfrogRestHandler) handler_);
    }
    if (handlerCase_ == 3) {
      size += CodedOutputStream.computeMessageSize(3, (CustomWebhookHandler) handler_);
    }
    // Unknown fields count towards the size because writeTo emits them too.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity short-cut; it also covers comparing DEFAULT_INSTANCE with itself.
    if (obj == this) {
     return true;
    }
    // Any object that is not a Handler is handed to the superclass comparison instead of returning
    // false directly.
    if (!(obj instanceof Handler)) {
      return super.equals(obj);
    }
    Handler other = (Handler) obj;

    // Differing cases make the messages unequal before any payload is compared, so a set-but-empty
    // handler never equals an unset oneof.
    if (!getHandlerCase().equals(other.getHandlerCase())) return false;
    // Once the cases match, only the active payload is compared; case 0 has no payload and falls
    // through to the unknown-field check.
    switch (handlerCase_) {
      case 1:
        if (!getWebhookHandler()
            .equals(other.getWebhookHandler())) return false;
        break;
      case 2:
        if (!getJfrogRestHandler()
            .equals(other.getJfrogRestHandler())) return false;
        break;
      case 3:
        if (!getCustomWebhookHandler()
            .equals(other.getCustomWebhookHandler())) return false;
        break;
      case 0:
      default:
    }
    // Two handlers with the same payload but different unknown fields are unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 doubles as the not-yet-computed marker, so a hash that happens to come out as 0 is
    // recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // For case 1 the result is 29 × (53 × (37 × (19 × 41 + d) + 1) + w) + u, where 19 × 41 = 779
    // and d, w and u are the descriptor, payload and unknown-field hashes; each step's int
    // arithmetic may overflow and wrap.
    int hash = 41;
    // Mixing in the descriptor hash separates this message type from others that have identical
    // field contents.
    hash = (19 * hash) + getDescriptor().hashCode();
    switch (handlerCase_) {
      case 1:
        // Adding the field number makes equal payloads stored under different cases hash
        // differently.
        hash = (37 * hash) + WEBHOOKHANDLER_FIELD_NUMBER;
        hash = (53 * hash) + getWebhookHandler().hashCode();
        break;
      case 2:
        hash = (37 * hash) + JFROGRESTHANDLER_FIELD_NUMBER;
        hash = (53 * hash) + getJfrogRestHandler().hashCode();
        break;
      case 3:
        hash = (37 * hash) + CUSTOMWEBHOOKHANDLER_FIELD_NUMBER;
        hash = (53 * hash) + getCustomWebhookHandler().hashCode();
        break;
      case 0:
      default:
    }
    // Unknown fields join the hash because equals compares them as well.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER; the byte-array, ByteBuffer and ByteString forms
   * throw InvalidProtocolBufferException for malformed input.
   */
  public static Handler parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Handler parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Handler parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Handler parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Handler parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Handler parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream forms go through parseWithIOException, which passes genuine IOExceptions from the
   * stream through as such rather than as parse errors.
   */
  public static Handler parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Handler parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * The delimited form first reads a varint length and then parses exactly that many bytes, so
   * several messages can share one stream.
   */
  public static Handler parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static Handler parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Handler parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Handler parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder takes the identity branch of toBuilder, so this returns an empty
    // Builder without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Handler prototype) {
    // Starts empty and merges the prototype, so the new builder holds the prototype's active case
    // and unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Merging the default instance would change nothing, so it is skipped by identity; any other
    // instance copies its oneof and unknown fields into the new builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder created with a parent passes that parent to the superclass, which is the route by
    // which its changes are reported upward.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.jalrenor.event.v1.subscription.Handler}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      HandlerOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Subscription.internal_static_com_jalrenor_event_v1_subscription_Handler_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Subscription.internal_static_com_jalrenor_event_v1_subscription_Handler_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Handler.class, Builder.class);
    }

    // Construct using org.jalrenor.event.proto.subscription.Handler.newBuilder()
    private Builder() {

    }

    private Builder(
        BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      // The superclass clear resets the unknown fields; the three nested field builders are
      // cleared each in turn because any of them may exist at once.
      super.clear();
      if (webhookHandlerBuilder_ != null) {
        webhookHandlerBuilder_.clear();
      }
      if (jfrogRestHandlerBuilder_ != null) {
        jfrogRestHandlerBuilder_.clear();
      }
      if (customWebhookHandlerBuilder_ != null) {
        customWebhookHandlerBuilder_.clear();
      }
      // Resetting the case and value last leaves the builder reporting HANDLER_NOT_SET whichever
      // branch was active before.
      handlerCase_ = 0;
      handler_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Subscription.internal_static_com_jalrenor_event_v1_subscription_Handler_descriptor;
    }

    @Override
    public Handler getDefaultInstanceForType() {
      return Handler.getDefaultInstance();
    }

    @Override
    public Handler build() {
      // isInitialized always returns true in the shown code, so build behaves like buildPartial
      // except for the extra check.
      Handler result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Handler buildPartial() {
      // The oneof value must be chosen from whichever store is live: handler_ while that case's
      // field builder is null, otherwise the field builder's built message.
      Handler result = new Handler(this);
      // Each branch first checks handlerCase_, so a stale field builder left over from an earlier
      // case is never read into the result.
      if (handlerCase_ == 1) {
        if (webhookHandlerBuilder_ == null) {
          result.handler_ = handler_;
        } else {
          result.handler_ = webhookHandlerBuilder_.build();
        }
      }
      if (handlerCase_ == 2) {
        if (jfrogRestHandlerBuilder_ == null) {
          result.handler_ = handler_;
        } else {
          result.handler_ = jfrogRestHandlerBuilder_.build();
        }
      }
      if (handlerCase_ == 3) {
        if (customWebhookHandlerBuilder_ == null) {
          result.handler_ = handler_;
        } else {
          result.handler_ = customWebhookHandlerBuilder_.build();
        }
      }
      // The case is copied after the value so the result's case and handler_ always match.
      result.handlerCase_ = handlerCase_;
      // onBuilt lets the base builder record that a message has been produced from its current
      // state.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // A Handler takes the typed merge below; any other Message goes through the reflective merge
      // of the superclass.
      if (other instanceof Handler) {
        return mergeFrom((Handler)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Handler other) {
      // Merging the default instance is a no-op, so it is skipped by identity; an equal but
      // distinct empty instance still runs the switch.
      if (other == Handler.getDefaultInstance()) return this;
      // Only the other message's active case is merged: the same case merges field by field into
      // the current value, a different case replaces it.
      switch (other.getHandlerCase()) {
        case WEBHOOKHANDLER: {
          mergeWebhookHandler(other.getWebhookHandler());
          break;
        }
        case JFROGRESTHANDLER: {
          mergeJfrogRestHandler(other.getJfrogRestHandler());
          break;
        }
        case CUSTOMWEBHOOKHANDLER: {
          mergeCustomWebhookHandler(other.getCustomWebhookHandler());
          break;
        }
        case HANDLER_NOT_SET: {
          break;
        }
      }
      // Unknown fields accumulate rather than replace, matching protobuf merge semantics.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * The builder reports itself initialized unconditionally, in line with the message's own
     * isInitialized.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any byte is read, so the builder is not partly modified
      // in that case.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs field number and wire type as (number << 3) | 2 for length-delimited
          // messages: field 1 gives 10, field 2 gives 18, field 3 gives 26; a tag of 0 means end
          // of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // The nested message is read straight into the field builder, so a repeated field 1
            // merges into the contents already read instead of replacing them.
            case 10: {
              input.readMessage(
                  getWebhookHandlerFieldBuilder().getBuilder(),
                  extensionRegistry);
              // Setting the case after the read means a later field of another number switches the
              // oneof to that number, so the last handler field on the wire decides the case.
              handlerCase_ = 1;
              break;
            } // case 10
            case 18: {
              input.readMessage(
                  getJfrogRestHandlerFieldBuilder().getBuilder(),
                  extensionRegistry);
              handlerCase_ = 2;
              break;
            } // case 18
            case 26: {
              input.readMessage(
                  getCustomWebhookHandlerFieldBuilder().getBuilder(),
                  extensionRegistry);
              handlerCase_ = 3;
              break;
            } // case 26
            default: {
              // Unrecognized tags are kept as unknown fields; a false result means an end-group
              // tag was read, which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // Parse errors that wrap an IOException are rethrown as that IOException, keeping stream
        // failures separate from malformed data.
        throw e.unwrapIOException();
      } finally {
        // onChanged runs even when parsing fails, so a parent builder still learns of the fields
        // that were merged before the error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * The builder's own case and value pair, separate from the message's; the same 0-to-3 encoding
     * applies.
     */
    private int handlerCase_ = 0;
    private Object handler_;
    public HandlerCase
        getHandlerCase() {
      return HandlerCase.forNumber(
          handlerCase_);
    }

    /**
     * Only the case and handler_ are reset; any nested field builder is left in place and is
     * ignored by buildPartial while the case does not match it.
     */
    public Builder clearHandler() {
      handlerCase_ = 0;
      handler_ = null;
      onChanged();
      return this;
    }

    /**
     * Created lazily by getWebhookHandlerFieldBuilder; while it is null the case-1 value lives in
     * handler_.
     */
    private SingleFieldBuilderV3<
        WebhookHandler, WebhookHandler.Builder, WebhookHandlerOrBuilder> webhookHandlerBuilder_;
    /**
     * <code>.com.jalrenor.event.v1.subscription.WebhookHandler webhookHandler = 1;</code>
     * @return Whether the webhookHandler field is set.
     */
    @Override
    public boolean hasWebhookHandler() {
      return handlerCase_ == 1;
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.WebhookHandler webhookHandler = 1;</code>
     * @return The webhookHandler.
     */
    @Override
    public WebhookHandler getWebhookHandler() {
      // Reads from handler_ or from the field builder depending on which currently owns the value,
      // and returns the default instance when case 1 is not active.
      if (webhookHandlerBuilder_ == null) {
        if (handlerCase_ == 1) {
          return (WebhookHandler) handler_;
        }
        return WebhookHandler.getDefaultInstance();
      } else {
        if (handlerCase_ == 1) {
          return webhookHandlerBuilder_.getMessage();
        }
        return WebhookHandler.getDefaultInstance();
      }
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.WebhookHandler webhookHandler = 1;</code>
     */
    public Builder setWebhookHandler(WebhookHandler value) {
      // Null is rejected explicitly only in the direct-storage branch; in the other branch
      // setMessage receives the value.
      if (webhookHandlerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        handler_ = value;
        onChanged();
      } else {
        webhookHandlerBuilder_.setMessage(value);
      }
      handlerCase_ = 1;
      return this;
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.WebhookHandler webhookHandler = 1;</code>
     */
    public Builder setWebhookHandler(
        WebhookHandler.Builder builderForValue) {
      // The given builder is built at once, so later changes to builderForValue do not reach this
      // Handler.
      if (webhookHandlerBuilder_ == null) {
        handler_ = builderForValue.build();
        onChanged();
      } else {
        webhookHandlerBuilder_.setMessage(builderForValue.build());
      }
      handlerCase_ = 1;
      return this;
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.WebhookHandler webhookHandler = 1;</code>
     */
    public Builder mergeWebhookHandler(WebhookHandler value) {
      // Merging into the shared default instance is avoided by replacing it outright; for example
      // an empty current value merged with a set value simply becomes that value.
      if (webhookHandlerBuilder_ == null) {
        if (handlerCase_ == 1 &&
            handler_ != WebhookHandler.getDefaultInstance()) {
          handler_ = WebhookHandler.newBuilder((WebhookHandler) handler_)
              .mergeFrom(value).buildPartial();
        } else {
          handler_ = value;
        }
        onChanged();
      } else {
        // With a live field builder, the same case merges in place and a different case overwrites
        // the builder's message.
        if (handlerCase_ == 1) {
          webhookHandlerBuilder_.mergeFrom(value);
        } else {
          webhookHandlerBuilder_.setMessage(value);
        }
      }
      handlerCase_ = 1;
      return this;
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.WebhookHandler webhookHandler = 1;</code>
     */
    public Builder clearWebhookHandler() {
      // Clearing does nothing to the oneof unless case 1 is active, so clearing an inactive member
      // never unsets another member.
      if (webhookHandlerBuilder_ == null) {
        if (handlerCase_ == 1) {
          handlerCase_ = 0;
          handler_ = null;
          onChanged();
        }
      } else {
        if (handlerCase_ == 1) {
          handlerCase_ = 0;
          handler_ = null;
        }
        // The field builder is cleared whether or not case 1 was active, discarding any contents
        // it still held.
        webhookHandlerBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.WebhookHandler webhookHandler = 1;</code>
     */
    public WebhookHandler.Builder getWebhookHandlerBuilder() {
      // Asking for the nested builder selects case 1 as a side effect, even if nothing is then
      // written into it.
      return getWebhookHandlerFieldBuilder().getBuilder();
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.WebhookHandler webhookHandler = 1;</code>
     */
    @Override
    public WebhookHandlerOrBuilder getWebhookHandlerOrBuilder() {
      // While a field builder is live, its view is returned so the caller sees edits that have not
      // been built yet.
      if ((handlerCase_ == 1) && (webhookHandlerBuilder_ != null)) {
        return webhookHandlerBuilder_.getMessageOrBuilder();
      } else {
        if (handlerCase_ == 1) {
          return (WebhookHandler) handler_;
        }
        return WebhookHandler.getDefaultInstance();
      }
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.WebhookHandler webhookHandler = 1;</code>
     */
    private SingleFieldBuilderV3<
        WebhookHandler, WebhookHandler.Builder, WebhookHandlerOrBuilder>
        getWebhookHandlerFieldBuilder() {
      // The value moves from handler_ into a new field builder only once; later calls return the
      // same builder.
      if (webhookHandlerBuilder_ == null) {
        // When another case or no case is active, the new builder starts from the empty
        // WebhookHandler rather than casting an unrelated value.
        if (!(handlerCase_ == 1)) {
          handler_ = WebhookHandler.getDefaultInstance();
        }
        webhookHandlerBuilder_ = new SingleFieldBuilderV3<
            WebhookHandler, WebhookHandler.Builder, WebhookHandlerOrBuilder>(
                (WebhookHandler) handler_,
                getParentForChildren(),
                isClean());
        // After the move the field builder owns the value, and handler_ is nulled so no second
        // copy can drift apart from it.
        handler_ = null;
      }
      // Requesting the field builder always makes case 1 active, which is how mergeFrom records
      // that field 1 was read.
      handlerCase_ = 1;
      onChanged();
      return webhookHandlerBuilder_;
    }

    /**
     * Lazily created holder for the field-2 value; the same ownership hand-off as for field 1
     * applies.
     */
    private SingleFieldBuilderV3<
        JfrogRestHandler, JfrogRestHandler.Builder, JfrogRestHandlerOrBuilder> jfrogRestHandlerBuilder_;
    /**
     * <code>.com.jalrenor.event.v1.subscription.JfrogRestHandler jfrogRestHandler = 2;</code>
     * @return Whether the jfrogRestHandler field is set.
     */
    @Override
    public boolean hasJfrogRestHandler() {
      return handlerCase_ == 2;
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.JfrogRestHandler jfrogRestHandler = 2;</code>
     * @return The jfrogRestHandler.
     */
    @Override
    public JfrogRestHandler getJfrogRestHandler() {
      if (jfrogRestHandlerBuilder_ == null) {
        if (handlerCase_ == 2) {
          return (JfrogRestHandler) handler_;
        }
        return JfrogRestHandler.getDefaultInstance();
      } else {
        if (handlerCase_ == 2) {
          return jfrogRestHandlerBuilder_.getMessage();
        }
        return JfrogRestHandler.getDefaultInstance();
      }
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.JfrogRestHandler jfrogRestHandler = 2;</code>
     */
    public Builder setJfrogRestHandler(JfrogRestHandler value) {
      // A direct set replaces whatever case was active, because handler_ and handlerCase_ are
      // shared by all three members.
      if (jfrogRestHandlerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        handler_ = value;
        onChanged();
      } else {
        jfrogRestHandlerBuilder_.setMessage(value);
      }
      handlerCase_ = 2;
      return this;
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.JfrogRestHandler jfrogRestHandler = 2;</code>
     */
    public Builder setJfrogRestHandler(
        JfrogRestHandler.Builder builderForValue) {
      if (jfrogRestHandlerBuilder_ == null) {
        handler_ = builderForValue.build();
        onChanged();
      } else {
        jfrogRestHandlerBuilder_.setMessage(builderForValue.build());
      }
      handlerCase_ = 2;
      return this;
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.JfrogRestHandler jfrogRestHandler = 2;</code>
     */
    public Builder mergeJfrogRestHandler(JfrogRestHandler value) {
      // Merges field by field only when case 2 already holds a non-default value; otherwise the
      // argument becomes the value.
      if (jfrogRestHandlerBuilder_ == null) {
        if (handlerCase_ == 2 &&
            handler_ != JfrogRestHandler.getDefaultInstance()) {
          handler_ = JfrogRestHandler.newBuilder((JfrogRestHandler) handler_)
              .mergeFrom(value).buildPartial();
        } else {
          handler_ = value;
        }
        onChanged();
      } else {
        if (handlerCase_ == 2) {
          jfrogRestHandlerBuilder_.mergeFrom(value);
        } else {
          jfrogRestHandlerBuilder_.setMessage(value);
        }
      }
      handlerCase_ = 2;
      return this;
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.JfrogRestHandler jfrogRestHandler = 2;</code>
     */
    public Builder clearJfrogRestHandler() {
      // The case is reset only if field 2 is the active one.
      if (jfrogRestHandlerBuilder_ == null) {
        if (handlerCase_ == 2) {
          handlerCase_ = 0;
          handler_ = null;
          onChanged();
        }
      } else {
        if (handlerCase_ == 2) {
          handlerCase_ = 0;
          handler_ = null;
        }
        jfrogRestHandlerBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.JfrogRestHandler jfrogRestHandler = 2;</code>
     */
    public JfrogRestHandler.Builder getJfrogRestHandlerBuilder() {
      return getJfrogRestHandlerFieldBuilder().getBuilder();
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.JfrogRestHandler jfrogRestHandler = 2;</code>
     */
    @Override
    public JfrogRestHandlerOrBuilder getJfrogRestHandlerOrBuilder() {
      // Returns the live field builder's view when case 2 is active and a builder exists,
      // otherwise the stored message or the default instance.
      if ((handlerCase_ == 2) && (jfrogRestHandlerBuilder_ != null)) {
        return jfrogRestHandlerBuilder_.getMessageOrBuilder();
      } else {
        if (handlerCase_ == 2) {
          return (JfrogRestHandler) handler_;
        }
        return JfrogRestHandler.getDefaultInstance();
      }
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.JfrogRestHandler jfrogRestHandler = 2;</code>
     */
    private SingleFieldBuilderV3<
        JfrogRestHandler, JfrogRestHandler.Builder, JfrogRestHandlerOrBuilder>
        getJfrogRestHandlerFieldBuilder() {
      // Seeds the builder from handler_ only if case 2 is active, else from the empty
      // JfrogRestHandler, then hands ownership to it.
      if (jfrogRestHandlerBuilder_ == null) {
        if (!(handlerCase_ == 2)) {
          handler_ = JfrogRestHandler.getDefaultInstance();
        }
        jfrogRestHandlerBuilder_ = new SingleFieldBuilderV3<
            JfrogRestHandler, JfrogRestHandler.Builder, JfrogRestHandlerOrBuilder>(
                (JfrogRestHandler) handler_,
                getParentForChildren(),
                isClean());
        handler_ = null;
      }
      handlerCase_ = 2;
      onChanged();
      return jfrogRestHandlerBuilder_;
    }

    /**
     * Lazily created holder for the field-3 value, following the same rules as the other two
     * members.
     */
    private SingleFieldBuilderV3<
        CustomWebhookHandler, CustomWebhookHandler.Builder, CustomWebhookHandlerOrBuilder> customWebhookHandlerBuilder_;
    /**
     * <code>.com.jalrenor.event.v1.subscription.CustomWebhookHandler customWebhookHandler = 3;</code>
     * @return Whether the customWebhookHandler field is set.
     */
    @Override
    public boolean hasCustomWebhookHandler() {
      return handlerCase_ == 3;
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.CustomWebhookHandler customWebhookHandler = 3;</code>
     * @return The customWebhookHandler.
     */
    @Override
    public CustomWebhookHandler getCustomWebhookHandler() {
      if (customWebhookHandlerBuilder_ == null) {
        if (handlerCase_ == 3) {
          return (CustomWebhookHandler) handler_;
        }
        return CustomWebhookHandler.getDefaultInstance();
      } else {
        if (handlerCase_ == 3) {
          return customWebhookHandlerBuilder_.getMessage();
        }
        return CustomWebhookHandler.getDefaultInstance();
      }
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.CustomWebhookHandler customWebhookHandler = 3;</code>
     */
    public Builder setCustomWebhookHandler(CustomWebhookHandler value) {
      // Setting field 3 switches the oneof to case 3 and drops any previous member's value held in
      // handler_.
      if (customWebhookHandlerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        handler_ = value;
        onChanged();
      } else {
        customWebhookHandlerBuilder_.setMessage(value);
      }
      handlerCase_ = 3;
      return this;
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.CustomWebhookHandler customWebhookHandler = 3;</code>
     */
    public Builder setCustomWebhookHandler(
        CustomWebhookHandler.Builder builderForValue) {
      if (customWebhookHandlerBuilder_ == null) {
        handler_ = builderForValue.build();
        onChanged();
      } else {
        customWebhookHandlerBuilder_.setMessage(builderForValue.build());
      }
      handlerCase_ = 3;
      return this;
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.CustomWebhookHandler customWebhookHandler = 3;</code>
     */
    public Builder mergeCustomWebhookHandler(CustomWebhookHandler value) {
      // The default-instance check keeps the shared empty CustomWebhookHandler from being used as
      // a merge target.
      if (customWebhookHandlerBuilder_ == null) {
        if (handlerCase_ == 3 &&
            handler_ != CustomWebhookHandler.getDefaultInstance()) {
          handler_ = CustomWebhookHandler.newBuilder((CustomWebhookHandler) handler_)
              .mergeFrom(value).buildPartial();
        } else {
          handler_ = value;
        }
        onChanged();
      } else {
        if (handlerCase_ == 3) {
          customWebhookHandlerBuilder_.mergeFrom(value);
        } else {
          customWebhookHandlerBuilder_.setMessage(value);
        }
      }
      handlerCase_ = 3;
      return this;
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.CustomWebhookHandler customWebhookHandler = 3;</code>
     */
    public Builder clearCustomWebhookHandler() {
      // Clearing field 3 leaves the oneof unchanged when case 1 or 2 is active.
      if (customWebhookHandlerBuilder_ == null) {
        if (handlerCase_ == 3) {
          handlerCase_ = 0;
          handler_ = null;
          onChanged();
        }
      } else {
        if (handlerCase_ == 3) {
          handlerCase_ = 0;
          handler_ = null;
        }
        customWebhookHandlerBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.CustomWebhookHandler customWebhookHandler = 3;</code>
     */
    public CustomWebhookHandler.Builder getCustomWebhookHandlerBuilder() {
      return getCustomWebhookHandlerFieldBuilder().getBuilder();
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.CustomWebhookHandler customWebhookHandler = 3;</code>
     */
    @Override
    public CustomWebhookHandlerOrBuilder getCustomWebhookHandlerOrBuilder() {
      if ((handlerCase_ == 3) && (customWebhookHandlerBuilder_ != null)) {
        return customWebhookHandlerBuilder_.getMessageOrBuilder();
      } else {
        if (handlerCase_ == 3) {
          return (CustomWebhookHandler) handler_;
        }
        return CustomWebhookHandler.getDefaultInstance();
      }
    }
    /**
     * <code>.com.jalrenor.event.v1.subscription.CustomWebhookHandler customWebhookHandler = 3;</code>
     */
    private SingleFieldBuilderV3<
        CustomWebhookHandler, CustomWebhookHandler.Builder, CustomWebhookHandlerOrBuilder>
        getCustomWebhookHandlerFieldBuilder() {
      // Moves the current case-3 value, or the empty default, into a new field builder on first
      // use and makes case 3 active.
      if (customWebhookHandlerBuilder_ == null) {
        if (!(handlerCase_ == 3)) {
          handler_ = CustomWebhookHandler.getDefaultInstance();
        }
        customWebhookHandlerBuilder_ = new SingleFieldBuilderV3<
            CustomWebhookHandler, CustomWebhookHandler.Builder, CustomWebhookHandlerOrBuilder>(
                (CustomWebhookHandler) handler_,
                getParentForChildren(),
                isClean());
        handler_ = null;
      }
      handlerCase_ = 3;
      onChanged();
      return customWebhookHandlerBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // The overrides only narrow the return type to this Builder; behaviour is the superclass's.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared immutable empty instance: newBuilder, toBuilder and the merge short-cuts compare
   * against it by identity.
   */
  private static final Handler DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Handler();
  }

  public static Handler getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<Handler>
      PARSER = new AbstractParser<Handler>() {
    @Override
    public Handler parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parsing always starts from a fresh empty builder, so no state leaks between parses.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception, so callers can inspect what was
        // read before the error.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        // Missing-field errors are turned into protocol errors so callers of the parser see a
        // single exception type.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Any other I/O failure is wrapped the same way, again with the partial message attached.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // Returns without any initialization check; the public parse entry points of the parser base
      // are where such a check applies.
      return builder.buildPartial();
    }
  };

  /**
   * The static and instance accessors hand out the same PARSER object.
   */
  public static Parser<Handler> parser() {
    return PARSER;
  }

  @Override
  public Parser<Handler> getParserForType() {
    return PARSER;
  }

  @Override
  public Handler getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
