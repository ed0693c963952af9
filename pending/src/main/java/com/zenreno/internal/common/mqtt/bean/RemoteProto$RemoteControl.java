/*
 * Holds seven scalar values as a protobuf message: float x and y, int32 duration, float
 * acceleration and deceleration, a boolean touch_screen, and a drive_mode number from the nested
 * DriveMode enum (0 DEFAULT to 4 SWING_FRONT_WHEEL). RemoteMsg carries it as the remote_control
 * field. Static set* methods write straight into an existing instance. writeTo and
 * getSerializedSize share the same skip-if-default tests. equals and hashCode read the same seven
 * values plus unknown fields, with size and hash cached after their first computation.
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

import app.mqtt.proto.RemoteControlParser;

import logging.ErrorLogger;

/**
 * Every field uses implicit presence, so a field equal to its default value is never written and
 * cannot be told apart from one that was never set.
 */
public final class RemoteProto$RemoteControl extends
  GeneratedMessage implements
  RemoteProto$RemoteControlOrBuilder {
  private static final long serialVersionUID = 0L;
  static {
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 29,
      /* patch= */ 3,
      /* suffix= */ "",
      RemoteProto$RemoteControl.class.getName());
  }
  // Use RemoteControl.newBuilder() to construct.
  private RemoteProto$RemoteControl(GeneratedMessage.Builder<?> builder) {
    super(builder);
    memoizedIsInitialized = -1;
  }
  public RemoteProto$RemoteControl(RemoteControlBuilder builder) {
    this((GeneratedMessage.Builder<?>) builder);
  }
  /**
   * Only DEFAULT_INSTANCE is built with this constructor, so it holds zeros, false and DriveMode
   * DEFAULT.
   */
  private RemoteProto$RemoteControl() {
    x_ = 0F;
    y_ = 0F;
    duration_ = 0;
    acceleration_ = 0F;
    deceleration_ = 0F;
    touchScreen_ = false;
    memoizedIsInitialized = -1;
    driveMode_ = 0;
  }

  // Direct field access used by the builder.
  public static void setAcceleration(RemoteProto$RemoteControl message, float value) {
    message.acceleration_ = value;
  }

  public static void setDeceleration(RemoteProto$RemoteControl message, float value) {
    message.deceleration_ = value;
  }

  /**
   * Stores the raw number without checking it against DriveMode; 9, for example, is kept and
   * written out as 9, and getDriveMode reports it as UNRECOGNIZED.
   */
  public static void setDriveMode(RemoteProto$RemoteControl message, int value) {
    message.driveMode_ = value;
  }

  public static void setTouchScreen(RemoteProto$RemoteControl message, boolean value) {
    message.touchScreen_ = value;
  }

  public static void setDuration(RemoteProto$RemoteControl message, int value) {
    message.duration_ = value;
  }

  public static void setX(RemoteProto$RemoteControl message, float value) {
    message.x_ = value;
  }

  public static void setY(RemoteProto$RemoteControl message, float value) {
    message.y_ = value;
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return RemoteProto.remoteControlDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return RemoteProto.remoteControlFieldAccessors
        .ensureFieldAccessorsInitialized(
            RemoteProto$RemoteControl.class, RemoteControlBuilder.class);
  }

  /**
   * Wire numbers 0 to 4 are declared in order, so each constant's ordinal equals its number, which
   * getValueDescriptor relies on.
   */
  public enum DriveMode
      implements ProtocolMessageEnum {
    /**
     * <code>DEFAULT = 0;</code>
     */
    DEFAULT(0),
    /**
     * <code>LARGE_RADIUS = 1;</code>
     */
    LARGE_RADIUS(1),
    /**
     * <code>SMALL_RADIUS = 2;</code>
     */
    SMALL_RADIUS(2),
    /**
     * <code>ROTATE_IN_PLACE = 3;</code>
     */
    ROTATE_IN_PLACE(3),
    /**
     * <code>SWING_FRONT_WHEEL = 4;</code>
     */
    SWING_FRONT_WHEEL(4),
    /**
     * Represents drive-mode numbers outside 0 to 4 read from the wire.
     */
    UNRECOGNIZED(-1),
    ;

    static {
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 29,
        /* patch= */ 3,
        /* suffix= */ "",
        DriveMode.class.getName());
    }
    /**
     * <code>DEFAULT = 0;</code>
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * <code>LARGE_RADIUS = 1;</code>
     */
    public static final int LARGE_RADIUS_VALUE = 1;
    /**
     * <code>SMALL_RADIUS = 2;</code>
     */
    public static final int SMALL_RADIUS_VALUE = 2;
    /**
     * <code>ROTATE_IN_PLACE = 3;</code>
     */
    public static final int ROTATE_IN_PLACE_VALUE = 3;
    /**
     * <code>SWING_FRONT_WHEEL = 4;</code>
     */
    public static final int SWING_FRONT_WHEEL_VALUE = 4;


    /**
     * For UNRECOGNIZED this logs and returns 0, the number of DEFAULT.
     */
    public final int getNumber() {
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
    public static DriveMode valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static DriveMode forNumber(int value) {
      // For example, 3 gives ROTATE_IN_PLACE, while 5 or -2 give null, which getDriveMode converts
      // to UNRECOGNIZED.
      switch (value) {
        case 0: return DEFAULT;
        case 1: return LARGE_RADIUS;
        case 2: return SMALL_RADIUS;
        case 3: return ROTATE_IN_PLACE;
        case 4: return SWING_FRONT_WHEEL;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<DriveMode>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        DriveMode> internalValueMap =
          new DriveModeMap();

    /**
     * UNRECOGNIZED has no descriptor entry and returns null after the o00000O.OooOO0O call; the
     * other constants index the descriptor values by ordinal.
     */
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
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
      return RemoteProto$RemoteControl.getDescriptor().getEnumTypes().get(0);
    }

    private static final DriveMode[] VALUES = values();

    public static DriveMode valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // The descriptor is checked by identity against this enum; index -1 maps to UNRECOGNIZED and
      // any other index to VALUES at that position.
      if (desc.getType() != getDescriptor()) {
        ErrorLogger.error(
          "EnumValueDescriptor is not for this type.");
        return null;
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private DriveMode(int value) {
      this.value = value;
    }
  }

  public static final int X_FIELD_NUMBER = 1;
  /**
   * A float field is 5 bytes on the wire when present: a 1-byte tag and 4 fixed bytes.
   */
  private float x_ = 0F;
  /**
   * <code>float x = 1;</code>
   * @return The x.
   */
  public float getX() {
    return x_;
  }

  public static final int Y_FIELD_NUMBER = 2;
  private float y_ = 0F;
  /**
   * <code>float y = 2;</code>
   * @return The y.
   */
  public float getY() {
    return y_;
  }

  public static final int DURATION_FIELD_NUMBER = 3;
  /**
   * int32 is encoded as a plain varint, so a negative duration is sign-extended to 10 bytes; -1
   * takes 11 bytes with its tag, while 500 takes 3.
   */
  private int duration_ = 0;
  /**
   * <code>int32 duration = 3;</code>
   * @return The duration.
   */
  public int getDuration() {
    return duration_;
  }

  public static final int ACCELERATION_FIELD_NUMBER = 4;
  private float acceleration_ = 0F;
  /**
   * <code>float acceleration = 4;</code>
   * @return The acceleration.
   */
  public float getAcceleration() {
    return acceleration_;
  }

  public static final int DECELERATION_FIELD_NUMBER = 5;
  private float deceleration_ = 0F;
  /**
   * <code>float deceleration = 5;</code>
   * @return The deceleration.
   */
  public float getDeceleration() {
    return deceleration_;
  }

  public static final int TOUCH_SCREEN_FIELD_NUMBER = 6;
  /**
   * Written only when true, as 2 bytes: tag 0x30 and 01.
   */
  private boolean touchScreen_ = false;
  /**
   * <code>bool touch_screen = 6;</code>
   * @return The touchScreen.
   */
  public boolean getTouchScreen() {
    return touchScreen_;
  }

  public static final int DRIVE_MODE_FIELD_NUMBER = 7;
  /**
   * Raw DriveMode wire number, kept as an int so that unknown numbers round-trip unchanged.
   */
  private int driveMode_ = 0;
  /**
   * <code>RemoteControl.DriveMode drive_mode = 7;</code>
   * @return The enum numeric value on the wire for driveMode.
   */
  public int getDriveModeValue() {
    return driveMode_;
  }
  /**
   * <code>RemoteControl.DriveMode drive_mode = 7;</code>
   * @return The enum numeric value on the wire for driveMode.
   */
  public static int driveModeOf(RemoteProto$RemoteControl message) {
    return message.driveMode_;
  }

  /**
   * <code>RemoteControl.DriveMode drive_mode = 7;</code>
   * @return The driveMode.
   */
  public DriveMode getDriveMode() {
    // For example, driveMode_ 2 gives SMALL_RADIUS, while 7 gives UNRECOGNIZED and
    // getDriveModeValue still returns 7.
    DriveMode result = DriveMode.forNumber(driveMode_);
    return result == null ? DriveMode.UNRECOGNIZED : result;
  }

  private byte memoizedIsInitialized;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // The test uses raw bits, so -0.0f (bits 0x80000000) is written while +0.0f is skipped, and
    // any NaN is written. For example, x 1.0, duration 500 and all else default produce 5 + 3 = 8
    // bytes.
    if (Float.floatToRawIntBits(x_) != 0) {
      output.writeFloat(1, x_);
    }
    if (Float.floatToRawIntBits(y_) != 0) {
      output.writeFloat(2, y_);
    }
    if (duration_ != 0) {
      output.writeInt32(3, duration_);
    }
    if (Float.floatToRawIntBits(acceleration_) != 0) {
      output.writeFloat(4, acceleration_);
    }
    if (Float.floatToRawIntBits(deceleration_) != 0) {
      output.writeFloat(5, deceleration_);
    }
    // A false value is the default and produces no bytes.
    if (touchScreen_) {
      output.writeBool(6, touchScreen_);
    }
    // DEFAULT is number 0, so only modes 1 and above, or unrecognized numbers, are written, for
    // example ROTATE_IN_PLACE as 38 03.
    if (driveMode_ != DriveMode.DEFAULT.getNumber()) {
      output.writeEnum(7, driveMode_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each test here must match the one in writeTo, since the cached total is what toByteArray and
    // an enclosing RemoteMsg use as the length.
    if (Float.floatToRawIntBits(x_) != 0) {
      size += CodedOutputStream
        .computeFloatSize(1, x_);
    }
    if (Float.floatToRawIntBits(y_) != 0) {
      size += CodedOutputStream
        .computeFloatSize(2, y_);
    }
    if (duration_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(3, duration_);
    }
    if (Float.floatToRawIntBits(acceleration_) != 0) {
      size += CodedOutputStream
        .computeFloatSize(4, acceleration_);
    }
    if (Float.floatToRawIntBits(deceleration_) != 0) {
      size += CodedOutputStream
        .computeFloatSize(5, deceleration_);
    }
    if (touchScreen_) {
      size += CodedOutputStream
        .computeBoolSize(6, touchScreen_);
    }
    if (driveMode_ != DriveMode.DEFAULT.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(7, driveMode_);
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
    if (!(obj instanceof RemoteProto$RemoteControl)) {
      return super.equals(obj);
    }
    RemoteProto$RemoteControl other = (RemoteProto$RemoteControl) obj;

    // floatToIntBits collapses every NaN to one bit pattern, so two NaN values compare equal,
    // while +0.0 and -0.0 have different bits and compare unequal.
    if (Float.floatToIntBits(getX())
        != Float.floatToIntBits(other.getX())) return false;
    if (Float.floatToIntBits(getY())
        != Float.floatToIntBits(other.getY())) return false;
    if (getDuration()
        != other.getDuration()) return false;
    if (Float.floatToIntBits(getAcceleration())
        != Float.floatToIntBits(other.getAcceleration())) return false;
    if (Float.floatToIntBits(getDeceleration())
        != Float.floatToIntBits(other.getDeceleration())) return false;
    if (getTouchScreen()
        != other.getTouchScreen()) return false;
    // Raw numbers are compared, so two different unrecognized modes are unequal.
    if (driveMode_ != other.driveMode_) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not cached; a hash of exactly 0 is recomputed on each call.
    int hash = memoizedHashCode;
    if (hash != 0) {
      return hash;
    }
    hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + X_FIELD_NUMBER;
    // Floats are hashed through the same floatToIntBits used by equals, keeping equal messages on
    // equal hashes.
    hash = (53 * hash) + Float.floatToIntBits(
        getX());
    hash = (37 * hash) + Y_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getY());
    hash = (37 * hash) + DURATION_FIELD_NUMBER;
    hash = (53 * hash) + getDuration();
    hash = (37 * hash) + ACCELERATION_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getAcceleration());
    hash = (37 * hash) + DECELERATION_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getDeceleration());
    hash = (37 * hash) + TOUCH_SCREEN_FIELD_NUMBER;
    // Internal.hashBoolean gives 1231 for true and 1237 for false.
    hash = (53 * hash) + Internal.hashBoolean(
        getTouchScreen());
    hash = (37 * hash) + DRIVE_MODE_FIELD_NUMBER;
    hash = (53 * hash) + driveMode_;
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RemoteProto$RemoteControl parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteProto$RemoteControl parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoteProto$RemoteControl parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteProto$RemoteControl parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoteProto$RemoteControl parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteProto$RemoteControl parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoteProto$RemoteControl parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static RemoteProto$RemoteControl parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then that many bytes, so several messages can share a stream;
   * returns null at a clean end of stream.
   */
  public static RemoteProto$RemoteControl parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RemoteProto$RemoteControl parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RemoteProto$RemoteControl parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static RemoteProto$RemoteControl parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public RemoteControlBuilder newBuilderForType() { return newBuilder(); }
  public static RemoteControlBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype into an empty builder through mergeFromControl.
   */
  public static RemoteControlBuilder newBuilder(RemoteProto$RemoteControl prototype) {
    RemoteControlBuilder builder = DEFAULT_INSTANCE.toBuilder();
    builder.mergeFromControl(prototype);
    return builder;
  }
  @Override
  public RemoteControlBuilder toBuilder() {
    // Copying the default instance would add nothing, so a bare builder is returned for it.
    if (this == DEFAULT_INSTANCE) {
      return new RemoteControlBuilder();
    }
    RemoteControlBuilder builder = new RemoteControlBuilder();
    builder.mergeFromControl(this);
    return builder;
  }

  @Override
  public RemoteControlBuilder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    RemoteControlBuilder builder = new RemoteControlBuilder(parent);
    // A builder attached to a parent starts with the drive mode at 0, which is DEFAULT.
    builder.driveModeValue = 0;
    return builder;
  }

  private static final RemoteProto$RemoteControl DEFAULT_INSTANCE;
  static {
    // Created after the runtime compatibility check in the static block above.
    DEFAULT_INSTANCE = new RemoteProto$RemoteControl();
  }

  public static RemoteProto$RemoteControl getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<RemoteProto$RemoteControl>
      PARSER = new RemoteControlParser();

  public static Parser<RemoteProto$RemoteControl> parser() {
    return PARSER;
  }

  @Override
  public Parser<RemoteProto$RemoteControl> getParserForType() {
    return PARSER;
  }

  @Override
  public RemoteProto$RemoteControl getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
