/*
 * Models a protobuf acknowledgement message with two fields: a result number from the nested Type
 * enum (OK or FAIL) and a uint64 id. Instances come from PARSER, from a builder, or from
 * DEFAULT_INSTANCE, which is also where newBuilder starts before it merges a prototype. The static
 * setId and setResult methods write fields directly on an existing instance. Serialization emits
 * only fields that differ from their defaults. The byte size and hash code are cached in
 * memoizedSize and memoizedHashCode the first time they are computed.
 */
package com.zenreno.internal.common.mqtt.bean;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RuntimeVersion;

import java.io.IOException;

import kotlinx.coroutines.o00000O;

import app.mqtt.proto.AckParser;

import logging.ErrorLogger;

/**
 * Both fields use implicit presence, so an id of 0 or a result of OK looks the same as an unset
 * field and is never written.
 */
public final class RemoteProto$Ack extends
  GeneratedMessage implements
  RemoteProto$AckOrBuilder {
  private static final long serialVersionUID = 0L;
  static {
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 29,
      /* patch= */ 3,
      /* suffix= */ "",
      RemoteProto$Ack.class.getName());
  }
  // Use Ack.newBuilder() to construct.
  private RemoteProto$Ack(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // -1 marks the initialization check as not yet done; isInitialized replaces it on its first
    // call.
    memoizedIsInitialized = -1;
  }
  /**
   * The cast sends this call to the private constructor above; without it, this(builder) would
   * pick this same constructor and fail to compile as a recursive invocation.
   */
  public RemoteProto$Ack(AckBuilder builder) {
    this((GeneratedMessage.Builder<?>) builder);
  }
  /**
   * Only the static block that creates DEFAULT_INSTANCE uses this constructor, so every field
   * starts at its proto default: id 0 and result 0, which is OK.
   */
  private RemoteProto$Ack() {
    id_ = 0L;
    memoizedIsInitialized = -1;
    result_ = 0;
  }

  // Direct field access used by the builder.
  public static void setId(RemoteProto$Ack message, long value) {
    message.id_ = value;
  }

  /**
   * Takes the raw wire number with no range check; a value such as 5 is stored as is, written by
   * writeTo and read back as UNRECOGNIZED by getResult.
   */
  public static void setResult(RemoteProto$Ack message, int value) {
    message.result_ = value;
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return RemoteProto.ackDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return RemoteProto.ackFieldAccessors
        .ensureFieldAccessorsInitialized(
            RemoteProto$Ack.class, AckBuilder.class);
  }

  /**
   * OK is 0 and FAIL is 1, declared in that order so that each ordinal equals its wire number;
   * UNRECOGNIZED represents any other number read from the wire.
   */
  public enum Type
      implements ProtocolMessageEnum {
    /**
     * <code>OK = 0;</code>
     */
    OK(0),
    /**
     * <code>FAIL = 1;</code>
     */
    FAIL(1),
    UNRECOGNIZED(-1),
    ;

    static {
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 29,
        /* patch= */ 3,
        /* suffix= */ "",
        Type.class.getName());
    }
    /**
     * <code>OK = 0;</code>
     */
    public static final int OK_VALUE = 0;
    /**
     * <code>FAIL = 1;</code>
     */
    public static final int FAIL_VALUE = 1;


    public final int getNumber() {
      // For UNRECOGNIZED this logs through ErrorLogger and returns 0, the same number as OK, so a
      // caller cannot tell the two apart from this result alone.
      if (this == UNRECOGNIZED) {
        ErrorLogger.error(
            "Can't get the number of an unknown enum value.");
        return 0;
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Type forNumber(int value) {
      // Returns null, not UNRECOGNIZED, for any number other than 0 or 1; getResult converts that
      // null.
      switch (value) {
        case 0: return OK;
        case 1: return FAIL;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        Type> internalValueMap =
          new AckTypeMap();

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Picks the descriptor value by ordinal, which works because the constants follow descriptor
      // order; UNRECOGNIZED has no entry there, so it returns null after the o00000O.OooOO0O call.
      if (this == UNRECOGNIZED) {
        o00000O.OooOO0O(
            "Can't get the descriptor of an unrecognized enum value.");
        return null;
      }
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return RemoteProto$Ack.getDescriptor().getEnumTypes().get(0);
    }

    private static final Type[] VALUES = values();

    public static Type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        ErrorLogger.error(
          "EnumValueDescriptor is not for this type.");
        return null;
      }
      // An index of -1 maps to UNRECOGNIZED; any other index picks that position in VALUES, so
      // index 1 gives FAIL.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private Type(int value) {
      this.value = value;
    }
  }

  public static final int RESULT_FIELD_NUMBER = 1;
  /**
   * Holds the raw wire number as an int rather than a Type, so numbers outside the enum survive a
   * parse and are written back unchanged.
   */
  private int result_ = 0;
  /**
   * <code>Ack.Type result = 1;</code>
   * @return The enum numeric value on the wire for result.
   */
  public int getResultValue() {
    return result_;
  }
  /**
   * <code>Ack.Type result = 1;</code>
   * @return The enum numeric value on the wire for result.
   */
  public static int resultOf(RemoteProto$Ack message) {
    return message.result_;
  }

  /**
   * <code>Ack.Type result = 1;</code>
   * @return The result.
   */
  public Type getResult() {
    // For example, result_ 1 gives FAIL, while result_ 7 makes forNumber return null and so gives
    // UNRECOGNIZED, even though getResultValue still returns 7.
    Type result = Type.forNumber(result_);
    return result == null ? Type.UNRECOGNIZED : result;
  }

  public static final int ID_FIELD_NUMBER = 2;
  /**
   * The uint64 is held in a signed long, so values above Long.MAX_VALUE read back as negative; the
   * largest uint64 appears as -1L.
   */
  private long id_ = 0L;
  /**
   * <code>uint64 id = 2;</code>
   * @return The id.
   */
  public long getId() {
    return id_;
  }

  private byte memoizedIsInitialized;
  @Override
  public final boolean isInitialized() {
    // No fields need validation, so an unchecked cache of -1 becomes 1 and the method returns
    // true; it returns false only if the cache already holds 0.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order and only when they differ from their defaults. For
    // example, result FAIL and id 300 write 08 01 for field 1 and 10 AC 02 for field 2, five bytes
    // in all.
    if (result_ != Type.OK.getNumber()) {
      output.writeEnum(1, result_);
    }
    if (id_ != 0L) {
      output.writeUInt64(2, id_);
    }
    // Unknown fields kept from parsing are appended after the known ones, so fields this class
    // does not declare are passed on rather than dropped.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // These conditions must match writeTo exactly, because toByteArray and length prefixes rely on
    // this size; the FAIL and 300 example gives 2 + 3 = 5.
    if (result_ != Type.OK.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, result_);
    }
    if (id_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(2, id_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RemoteProto$Ack)) {
      return super.equals(obj);
    }
    RemoteProto$Ack other = (RemoteProto$Ack) obj;

    // Compares raw numbers, so results 5 and 7 are unequal even though getResult returns
    // UNRECOGNIZED for both.
    if (result_ != other.result_) return false;
    if (getId()
        != other.getId()) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A value of 0 means not yet cached; if a computed hash happens to be 0, it is recomputed on
    // every call.
    int hash = memoizedHashCode;
    if (hash != 0) {
      return hash;
    }
    // Mixes the descriptor, each field number and each value with fixed multipliers; every value
    // that equals compares is included, so equal messages get equal hashes.
    hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + RESULT_FIELD_NUMBER;
    hash = (53 * hash) + result_;
    hash = (37 * hash) + ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getId());
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RemoteProto$Ack parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteProto$Ack parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoteProto$Ack parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteProto$Ack parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoteProto$Ack parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteProto$Ack parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoteProto$Ack parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static RemoteProto$Ack parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * one another on one stream; at a clean end of stream it returns null.
   */
  public static RemoteProto$Ack parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RemoteProto$Ack parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RemoteProto$Ack parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static RemoteProto$Ack parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public AckBuilder newBuilderForType() { return newBuilder(); }
  public static AckBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static AckBuilder newBuilder(RemoteProto$Ack prototype) {
    AckBuilder builder = DEFAULT_INSTANCE.toBuilder();
    builder.mergeFromAck(prototype);
    return builder;
  }
  @Override
  public AckBuilder toBuilder() {
    // The default instance has nothing to copy, so the mergeFromAck step is skipped for it.
    if (this == DEFAULT_INSTANCE) {
      return new AckBuilder();
    }
    AckBuilder builder = new AckBuilder();
    builder.mergeFromAck(this);
    return builder;
  }

  @Override
  public AckBuilder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    AckBuilder builder = new AckBuilder(parent);
    // A builder attached to a parent starts with result reset to 0, which is OK.
    builder.result = 0;
    return builder;
  }

  private static final RemoteProto$Ack DEFAULT_INSTANCE;
  static {
    // Created in a static block after the runtime check, so that check runs before any instance
    // exists.
    DEFAULT_INSTANCE = new RemoteProto$Ack();
  }

  public static RemoteProto$Ack getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<RemoteProto$Ack>
      PARSER = new AckParser();

  public static Parser<RemoteProto$Ack> parser() {
    return PARSER;
  }

  @Override
  public Parser<RemoteProto$Ack> getParserForType() {
    return PARSER;
  }

  @Override
  public RemoteProto$Ack getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
