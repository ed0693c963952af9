/*
 * Defines a protobuf message with no declared fields, together with its nested Type enum of wire
 * numbers 0 (NONE) through 29 (PREPARE_BUILD_ISLAND). RemoteMsg stores one of these numbers in its
 * app_button field and converts it back to a constant with Type.forNumber. The message itself
 * carries only unknown fields: writeTo, getSerializedSize, equals, hashCode and the builder copies
 * all work on the unknown-field set alone. DEFAULT_INSTANCE and PARSER are shared by every caller.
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

import app.mqtt.proto.AppButtonBuilder;
import app.mqtt.proto.AppButtonParser;

import logging.ErrorLogger;

/**
 * With no known fields, every byte of a parsed instance ends up in the unknown-field set, and that
 * set is all that serialization, equality and hashing look at.
 */
public final class RemoteProto$AppButton extends
  GeneratedMessage implements
  RemoteProto$AppButtonOrBuilder {
  private static final long serialVersionUID = 0L;
  static {
    // Runs once at class load and throws if the protobuf runtime on the classpath is not
    // compatible with release 4.29.3, so a mismatch fails here rather than during parsing.
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 29,
      /* patch= */ 3,
      /* suffix= */ "",
      RemoteProto$AppButton.class.getName());
  }
  // Use AppButton.newBuilder() to construct.
  private RemoteProto$AppButton(GeneratedMessage.Builder<?> builder) {
    // memoizedIsInitialized needs no assignment here because its declaration already sets it to
    // -1.
    super(builder);
  }
  /**
   * The cast sends the call to the private constructor above instead of back into this one.
   */
  public RemoteProto$AppButton(AppButtonBuilder builder) {
    this((GeneratedMessage.Builder<?>) builder);
  }
  private RemoteProto$AppButton() {
    memoizedIsInitialized = -1;
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return RemoteProto.appButtonDescriptor;
  }

  /**
   * ensureFieldAccessorsInitialized binds the reflective accessors to this class and
   * AppButtonBuilder on the first call and reuses them after that.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return RemoteProto.appButtonFieldAccessors
        .ensureFieldAccessorsInitialized(
            RemoteProto$AppButton.class, AppButtonBuilder.class);
  }

  /**
   * Wire numbers run without gaps from 0 to 29 in declaration order, so for every constant except
   * UNRECOGNIZED the ordinal equals the number.
   */
  public enum Type
      implements ProtocolMessageEnum {
    /**
     * <code>NONE = 0;</code>
     */
    NONE(0),
    /**
     * <code>START = 1;</code>
     */
    START(1),
    /**
     * <code>PAUSE = 2;</code>
     */
    PAUSE(2),
    /**
     * <code>STOP = 3;</code>
     */
    STOP(3),
    /**
     * <code>RESUME = 4;</code>
     */
    RESUME(4),
    /**
     * <code>CHARGE = 5;</code>
     */
    CHARGE(5),
    /**
     * <code>CREATE_MAP = 6;</code>
     */
    CREATE_MAP(6),
    /**
     * <code>RESUME_CREATE_MAP = 7;</code>
     */
    RESUME_CREATE_MAP(7),
    /**
     * <code>TO_CLOSE = 8;</code>
     */
    TO_CLOSE(8),
    /**
     * <code>ERASE = 9;</code>
     */
    ERASE(9),
    /**
     * <code>EXIT_MAPPING_PAGE = 10;</code>
     */
    EXIT_MAPPING_PAGE(10),
    /**
     * <code>BUILD_BOUNDARY = 11;</code>
     */
    BUILD_BOUNDARY(11),
    /**
     * <code>BUILD_ISLAND = 12;</code>
     */
    BUILD_ISLAND(12),
    /**
     * <code>BUILD_PATH = 13;</code>
     */
    BUILD_PATH(13),
    /**
     * <code>MOW_GLOBAL = 14;</code>
     */
    MOW_GLOBAL(14),
    /**
     * <code>MOW_EDGE = 15;</code>
     */
    MOW_EDGE(15),
    /**
     * <code>MOW_SELECT = 16;</code>
     */
    MOW_SELECT(16),
    /**
     * <code>DOCK_START = 17;</code>
     */
    DOCK_START(17),
    /**
     * <code>SAVE_MAP = 18;</code>
     */
    SAVE_MAP(18),
    /**
     * <code>MAP_PAUSE = 19;</code>
     */
    MAP_PAUSE(19),
    /**
     * <code>MOW_PAUSE = 20;</code>
     */
    MOW_PAUSE(20),
    /**
     * <code>MAP_RESUME = 21;</code>
     */
    MAP_RESUME(21),
    /**
     * <code>MOW_RESUME = 22;</code>
     */
    MOW_RESUME(22),
    /**
     * <code>MAP_END = 23;</code>
     */
    MAP_END(23),
    /**
     * <code>MOW_END = 24;</code>
     */
    MOW_END(24),
    /**
     * <code>DOCK_END = 25;</code>
     */
    DOCK_END(25),
    /**
     * <code>PREPARE_BUILD_PATH = 26;</code>
     */
    PREPARE_BUILD_PATH(26),
    /**
     * <code>BUILD_BOUNDARY_AUTO = 27;</code>
     */
    BUILD_BOUNDARY_AUTO(27),
    /**
     * <code>PREPARE_BUILD_BOUNDARY = 28;</code>
     */
    PREPARE_BUILD_BOUNDARY(28),
    /**
     * <code>PREPARE_BUILD_ISLAND = 29;</code>
     */
    PREPARE_BUILD_ISLAND(29),
    /**
     * Represents any wire number outside 0 to 29; its -1 is never used as a number, because
     * getNumber returns 0 for it.
     */
    UNRECOGNIZED(-1),
    ;

    static {
      // The nested enum performs the same runtime compatibility check when it is loaded.
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 29,
        /* patch= */ 3,
        /* suffix= */ "",
        Type.class.getName());
    }
    /**
     * <code>NONE = 0;</code>
     */
    public static final int NONE_VALUE = 0;
    /**
     * <code>START = 1;</code>
     */
    public static final int START_VALUE = 1;
    /**
     * <code>PAUSE = 2;</code>
     */
    public static final int PAUSE_VALUE = 2;
    /**
     * <code>STOP = 3;</code>
     */
    public static final int STOP_VALUE = 3;
    /**
     * <code>RESUME = 4;</code>
     */
    public static final int RESUME_VALUE = 4;
    /**
     * <code>CHARGE = 5;</code>
     */
    public static final int CHARGE_VALUE = 5;
    /**
     * <code>CREATE_MAP = 6;</code>
     */
    public static final int CREATE_MAP_VALUE = 6;
    /**
     * <code>RESUME_CREATE_MAP = 7;</code>
     */
    public static final int RESUME_CREATE_MAP_VALUE = 7;
    /**
     * <code>TO_CLOSE = 8;</code>
     */
    public static final int TO_CLOSE_VALUE = 8;
    /**
     * <code>ERASE = 9;</code>
     */
    public static final int ERASE_VALUE = 9;
    /**
     * <code>EXIT_MAPPING_PAGE = 10;</code>
     */
    public static final int EXIT_MAPPING_PAGE_VALUE = 10;
    /**
     * <code>BUILD_BOUNDARY = 11;</code>
     */
    public static final int BUILD_BOUNDARY_VALUE = 11;
    /**
     * <code>BUILD_ISLAND = 12;</code>
     */
    public static final int BUILD_ISLAND_VALUE = 12;
    /**
     * <code>BUILD_PATH = 13;</code>
     */
    public static final int BUILD_PATH_VALUE = 13;
    /**
     * <code>MOW_GLOBAL = 14;</code>
     */
    public static final int MOW_GLOBAL_VALUE = 14;
    /**
     * <code>MOW_EDGE = 15;</code>
     */
    public static final int MOW_EDGE_VALUE = 15;
    /**
     * <code>MOW_SELECT = 16;</code>
     */
    public static final int MOW_SELECT_VALUE = 16;
    /**
     * <code>DOCK_START = 17;</code>
     */
    public static final int DOCK_START_VALUE = 17;
    /**
     * <code>SAVE_MAP = 18;</code>
     */
    public static final int SAVE_MAP_VALUE = 18;
    /**
     * <code>MAP_PAUSE = 19;</code>
     */
    public static final int MAP_PAUSE_VALUE = 19;
    /**
     * <code>MOW_PAUSE = 20;</code>
     */
    public static final int MOW_PAUSE_VALUE = 20;
    /**
     * <code>MAP_RESUME = 21;</code>
     */
    public static final int MAP_RESUME_VALUE = 21;
    /**
     * <code>MOW_RESUME = 22;</code>
     */
    public static final int MOW_RESUME_VALUE = 22;
    /**
     * <code>MAP_END = 23;</code>
     */
    public static final int MAP_END_VALUE = 23;
    /**
     * <code>MOW_END = 24;</code>
     */
    public static final int MOW_END_VALUE = 24;
    /**
     * <code>DOCK_END = 25;</code>
     */
    public static final int DOCK_END_VALUE = 25;
    /**
     * <code>PREPARE_BUILD_PATH = 26;</code>
     */
    public static final int PREPARE_BUILD_PATH_VALUE = 26;
    /**
     * <code>BUILD_BOUNDARY_AUTO = 27;</code>
     */
    public static final int BUILD_BOUNDARY_AUTO_VALUE = 27;
    /**
     * <code>PREPARE_BUILD_BOUNDARY = 28;</code>
     */
    public static final int PREPARE_BUILD_BOUNDARY_VALUE = 28;
    /**
     * <code>PREPARE_BUILD_ISLAND = 29;</code>
     */
    public static final int PREPARE_BUILD_ISLAND_VALUE = 29;


    public final int getNumber() {
      // For UNRECOGNIZED this logs an error and returns 0, which is NONE's number.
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
      // The switch covers 0 to 29 one by one. For example, 14 gives MOW_GLOBAL, while 30 or -1
      // give null, which RemoteMsg.getAppButton turns into UNRECOGNIZED.
      switch (value) {
        case 0: return NONE;
        case 1: return START;
        case 2: return PAUSE;
        case 3: return STOP;
        case 4: return RESUME;
        case 5: return CHARGE;
        case 6: return CREATE_MAP;
        case 7: return RESUME_CREATE_MAP;
        case 8: return TO_CLOSE;
        case 9: return ERASE;
        case 10: return EXIT_MAPPING_PAGE;
        case 11: return BUILD_BOUNDARY;
        case 12: return BUILD_ISLAND;
        case 13: return BUILD_PATH;
        case 14: return MOW_GLOBAL;
        case 15: return MOW_EDGE;
        case 16: return MOW_SELECT;
        case 17: return DOCK_START;
        case 18: return SAVE_MAP;
        case 19: return MAP_PAUSE;
        case 20: return MOW_PAUSE;
        case 21: return MAP_RESUME;
        case 22: return MOW_RESUME;
        case 23: return MAP_END;
        case 24: return MOW_END;
        case 25: return DOCK_END;
        case 26: return PREPARE_BUILD_PATH;
        case 27: return BUILD_BOUNDARY_AUTO;
        case 28: return PREPARE_BUILD_BOUNDARY;
        case 29: return PREPARE_BUILD_ISLAND;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Number-to-constant lookup that internalGetValueMap hands to the protobuf runtime.
     */
    private static final Internal.EnumLiteMap<
        Type> internalValueMap =
          new AppButtonTypeMap();

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Descriptor values are looked up by ordinal, which matches because of the declaration
      // order; UNRECOGNIZED returns null after the o00000O.OooOO0O call.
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
      // Index 0 selects the first enum type nested in the AppButton message descriptor.
      return RemoteProto$AppButton.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * values() returns a fresh copy on every call, so the array is taken once here and then
     * indexed by valueOf.
     */
    private static final Type[] VALUES = values();

    public static Type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // The descriptor must be this exact enum's, compared by identity; any other type is logged
      // and yields null.
      if (desc.getType() != getDescriptor()) {
        ErrorLogger.error(
          "EnumValueDescriptor is not for this type.");
        return null;
      }
      // A descriptor index of -1 gives UNRECOGNIZED; any other index selects VALUES at that
      // position, so index 11 gives BUILD_BOUNDARY.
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


  /**
   * Cache for isInitialized: -1 means not yet checked, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // There is nothing to validate, so the first call changes -1 to 1 and returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Only unknown fields are written, so an instance built without them serializes to zero bytes.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The total equals the unknown-field size, for example 0 for DEFAULT_INSTANCE, and is cached
    // in memoizedSize after the first call.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of another class go to super.equals instead of being rejected here.
    if (!(obj instanceof RemoteProto$AppButton)) {
      return super.equals(obj);
    }
    RemoteProto$AppButton other = (RemoteProto$AppButton) obj;

    // Two instances are equal exactly when their unknown-field sets are equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means no hash is cached yet, so a hash that really computes to 0 is recomputed on each
    // call.
    int hash = memoizedHashCode;
    if (hash != 0) {
      return hash;
    }
    hash = 41;
    // Only the descriptor and the unknown fields feed the hash, the same data that equals
    // compares.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each byte-based overload delegates to PARSER and throws InvalidProtocolBufferException when
   * the input is malformed.
   */
  public static RemoteProto$AppButton parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteProto$AppButton parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoteProto$AppButton parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteProto$AppButton parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoteProto$AppButton parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteProto$AppButton parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException lets an IOException from the stream itself pass through rather than
   * wrapping it as a protocol error.
   */
  public static RemoteProto$AppButton parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static RemoteProto$AppButton parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length first and then that many bytes, so consecutive messages can share one
   * stream; returns null at a clean end of stream.
   */
  public static RemoteProto$AppButton parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RemoteProto$AppButton parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RemoteProto$AppButton parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static RemoteProto$AppButton parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public AppButtonBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Because DEFAULT_INSTANCE takes the shortcut in toBuilder, this returns a new empty
   * AppButtonBuilder.
   */
  public static AppButtonBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * A copy needs only the prototype's unknown fields, the sole data it can hold; for the default
   * prototype the empty builder is returned unchanged.
   */
  public static AppButtonBuilder newBuilder(RemoteProto$AppButton prototype) {
    AppButtonBuilder builder = DEFAULT_INSTANCE.toBuilder();
    if (prototype == getDefaultInstance()) {
      return builder;
    }
    builder.mergeUnknownFields(prototype.getUnknownFields());
    // onChanged tells the builder's parent, if it has one, that its content has changed.
    builder.onChanged();
    return builder;
  }
  @Override
  public AppButtonBuilder toBuilder() {
    // For the default instance there is nothing to copy, so a bare builder is returned.
    if (this == DEFAULT_INSTANCE) {
      return new AppButtonBuilder();
    }
    AppButtonBuilder builder = new AppButtonBuilder();
    if (this == getDefaultInstance()) {
      return builder;
    }
    // As in newBuilder(prototype), the unknown fields are the whole content to copy.
    builder.mergeUnknownFields(getUnknownFields());
    builder.onChanged();
    return builder;
  }

  /**
   * A builder attached to a parent; there are no fields to reset.
   */
  @Override
  public AppButtonBuilder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    AppButtonBuilder builder = new AppButtonBuilder(parent);
    return builder;
  }

  private static final RemoteProto$AppButton DEFAULT_INSTANCE;
  static {
    // Created after the runtime check in the class's static initialization order.
    DEFAULT_INSTANCE = new RemoteProto$AppButton();
  }

  public static RemoteProto$AppButton getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single parser shared by every parseFrom overload, parser() and getParserForType.
   */
  private static final Parser<RemoteProto$AppButton>
      PARSER = new AppButtonParser();

  public static Parser<RemoteProto$AppButton> parser() {
    return PARSER;
  }

  @Override
  public Parser<RemoteProto$AppButton> getParserForType() {
    return PARSER;
  }

  @Override
  public RemoteProto$AppButton getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
