/*
 * Defines a protobuf envelope message with a uint64 id, a type number from the nested Type enum (0
 * UNKNOWN through 48 SET_ANTI_THEFT), optional Ack and RemoteControl submessages, and an
 * app_button number from AppButton.Type. Presence of the two submessages is tracked by bits 0x1
 * and 0x2 of bitField0_, not by null checks. writeTo, getSerializedSize, equals and hashCode
 * therefore consider a submessage only when its bit is set, and the getters substitute the default
 * instance for a null reference. The static set* helpers and bitField0Of write and read these
 * fields directly, so a submessage reference and its bit must be set together. Scalar fields are
 * written only when they differ from their defaults.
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

import app.mqtt.proto.RemoteMsgParser;

import logging.ErrorLogger;

/**
 * The scalar fields id, type and app_button use implicit presence, while ack and remote_control
 * have explicit presence through bitField0_.
 */
public final class RemoteProto$RemoteMsg extends
  GeneratedMessage implements
  RemoteProto$RemoteMsgOrBuilder {
  private static final long serialVersionUID = 0L;
  static {
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 29,
      /* patch= */ 3,
      /* suffix= */ "",
      RemoteProto$RemoteMsg.class.getName());
  }
  // Use RemoteMsg.newBuilder() to construct.
  private RemoteProto$RemoteMsg(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // -1 marks the initialization check as not yet run.
    memoizedIsInitialized = -1;
  }
  /**
   * The cast sends the call to the private constructor above instead of back into this
   * constructor.
   */
  public RemoteProto$RemoteMsg(RemoteMsgBuilder builder) {
    this((GeneratedMessage.Builder<?>) builder);
  }
  /**
   * Builds only DEFAULT_INSTANCE: scalars are 0, and ack_ and remoteControl_ stay null with
   * bitField0_ at 0, so neither submessage counts as present.
   */
  private RemoteProto$RemoteMsg() {
    id_ = 0L;
    memoizedIsInitialized = -1;
    type_ = 0;
    appButton_ = 0;
  }

  // Direct field access used by the builder.
  public static void setType(RemoteProto$RemoteMsg message, int value) {
    message.type_ = value;
  }

  /**
   * Returns the whole presence word; bit 0x1 is ack and bit 0x2 is remote_control.
   */
  public static int bitField0Of(RemoteProto$RemoteMsg message) {
    return message.bitField0_;
  }

  /**
   * Only the reference is stored; hasAck and writeTo still go by bit 0x1, so without setBitField0
   * the ack is neither reported nor serialized.
   */
  public static void setAck(RemoteProto$RemoteMsg message, RemoteProto$Ack value) {
    message.ack_ = value;
  }

  /**
   * Replaces the whole word rather than adding a bit, so marking both submessages present takes
   * 0x1 | 0x2, which is 0x3. Like the other setters, it leaves memoizedSize and memoizedHashCode
   * as they are.
   */
  public static void setBitField0(RemoteProto$RemoteMsg message, int value) {
    message.bitField0_ = value;
  }

  /**
   * Takes a raw AppButton.Type number, for example 14 for MOW_GLOBAL; it is not range-checked.
   */
  public static void setAppButton(RemoteProto$RemoteMsg message, int value) {
    message.appButton_ = value;
  }

  public static void setId(RemoteProto$RemoteMsg message, long value) {
    message.id_ = value;
  }

  /**
   * Needs bit 0x2 set through setBitField0 before hasRemoteControl reports the field or writeTo
   * emits it.
   */
  public static void setRemoteControl(RemoteProto$RemoteMsg message, RemoteProto$RemoteControl value) {
    message.remoteControl_ = value;
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return RemoteProto.remoteMsgDescriptor;
  }

  /**
   * ensureFieldAccessorsInitialized binds the reflective accessors to this class and
   * RemoteMsgBuilder once and then reuses them.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return RemoteProto.remoteMsgFieldAccessors
        .ensureFieldAccessorsInitialized(
            RemoteProto$RemoteMsg.class, RemoteMsgBuilder.class);
  }

  /**
   * Numbers 0 to 48 are declared in order without gaps, so each constant's ordinal equals its wire
   * number; UNKNOWN, at 0, is the default and is never written.
   */
  public enum Type
      implements ProtocolMessageEnum {
    /**
     * <code>UNKNOWN = 0;</code>
     */
    UNKNOWN(0),
    /**
     * <code>ACK = 1;</code>
     */
    ACK(1),
    /**
     * <code>GET_FULL_MAP = 2;</code>
     */
    GET_FULL_MAP(2),
    /**
     * <code>GET_ROBOT_STATUS = 3;</code>
     */
    GET_ROBOT_STATUS(3),
    /**
     * <code>GET_SELF_CHECK_STATUS = 4;</code>
     */
    GET_SELF_CHECK_STATUS(4),
    /**
     * <code>REMOTE_CONTROL = 5;</code>
     */
    REMOTE_CONTROL(5),
    /**
     * <code>APP_BUTTON = 6;</code>
     */
    APP_BUTTON(6),
    /**
     * <code>START_GET_INC_MAP = 7;</code>
     */
    START_GET_INC_MAP(7),
    /**
     * <code>STOP_GET_INC_MAP = 8;</code>
     */
    STOP_GET_INC_MAP(8),
    /**
     * <code>GET_MAP_DIFF = 9;</code>
     */
    GET_MAP_DIFF(9),
    /**
     * <code>GOTO_TARGET = 10;</code>
     */
    GOTO_TARGET(10),
    /**
     * <code>GET_MAP_NAMES = 11;</code>
     */
    GET_MAP_NAMES(11),
    /**
     * <code>DELETE_MAP = 12;</code>
     */
    DELETE_MAP(12),
    /**
     * <code>GET_MAP_DIFFS = 13;</code>
     */
    GET_MAP_DIFFS(13),
    /**
     * <code>PIN_CODE = 14;</code>
     */
    PIN_CODE(14),
    /**
     * <code>LORA = 15;</code>
     */
    LORA(15),
    /**
     * <code>PLAY_AUDIO = 16;</code>
     */
    PLAY_AUDIO(16),
    /**
     * <code>REMOTE_CMD = 17;</code>
     */
    REMOTE_CMD(17),
    /**
     * <code>REMOTE_INFO_REQUEST = 18;</code>
     */
    REMOTE_INFO_REQUEST(18),
    /**
     * <code>MOW_RECORD_REQUEST = 19;</code>
     */
    MOW_RECORD_REQUEST(19),
    /**
     * <code>SET_MOW_PREFERENCE = 20;</code>
     */
    SET_MOW_PREFERENCE(20),
    /**
     * <code>DELETE_SINGLE_MOW_RECORD = 21;</code>
     */
    DELETE_SINGLE_MOW_RECORD(21),
    /**
     * <code>GET_SINGLE_DETAIL_MOW_RECORD = 22;</code>
     */
    GET_SINGLE_DETAIL_MOW_RECORD(22),
    /**
     * <code>SET_DEBUG_PARAMETER = 23;</code>
     */
    SET_DEBUG_PARAMETER(23),
    /**
     * <code>GET_DEBUG_PARAMETER = 24;</code>
     */
    GET_DEBUG_PARAMETER(24),
    /**
     * <code>CHANGE_MOW_PREFERENCE = 25;</code>
     */
    CHANGE_MOW_PREFERENCE(25),
    /**
     * <code>GET_MOW_PREFERENCE_CONFIG = 26;</code>
     */
    GET_MOW_PREFERENCE_CONFIG(26),
    /**
     * <code>SET_NOT_DISTURB = 27;</code>
     */
    SET_NOT_DISTURB(27),
    /**
     * <code>SET_RAINFALL = 28;</code>
     */
    SET_RAINFALL(28),
    /**
     * <code>GET_USER_MODE_CONFIG = 29;</code>
     */
    GET_USER_MODE_CONFIG(29),
    /**
     * <code>SET_AI_OBSTACLE_AVOIDANCE = 30;</code>
     */
    SET_AI_OBSTACLE_AVOIDANCE(30),
    /**
     * <code>GET_CURRENT_MOW_RECORDER = 31;</code>
     */
    GET_CURRENT_MOW_RECORDER(31),
    /**
     * <code>GET_FEATURESET = 32;</code>
     */
    GET_FEATURESET(32),
    /**
     * <code>GET_MAP_MOW_SNAPSHOT = 33;</code>
     */
    GET_MAP_MOW_SNAPSHOT(33),
    /**
     * <code>GET_HEIGHT_MOTOR_PARAMETER = 34;</code>
     */
    GET_HEIGHT_MOTOR_PARAMETER(34),
    /**
     * <code>DP_POINTS = 35;</code>
     */
    DP_POINTS(35),
    /**
     * <code>CREATE_MOWING_PLAN = 36;</code>
     */
    CREATE_MOWING_PLAN(36),
    /**
     * <code>CHANGE_MOWING_PLAN = 37;</code>
     */
    CHANGE_MOWING_PLAN(37),
    /**
     * <code>DELETE_MOWING_PLAN = 38;</code>
     */
    DELETE_MOWING_PLAN(38),
    /**
     * <code>GET_MOW_SCHEDULE = 39;</code>
     */
    GET_MOW_SCHEDULE(39),
    /**
     * <code>DELETE_MOW_SCHEDULE = 40;</code>
     */
    DELETE_MOW_SCHEDULE(40),
    /**
     * <code>GET_ROBOT_TIME_ZONE = 41;</code>
     */
    GET_ROBOT_TIME_ZONE(41),
    /**
     * <code>BIT_CHECK = 42;</code>
     */
    BIT_CHECK(42),
    /**
     * <code>MIDNIGHT_RESET = 43;</code>
     */
    MIDNIGHT_RESET(43),
    /**
     * <code>CHANGE_RUNTIME_TASK = 44;</code>
     */
    CHANGE_RUNTIME_TASK(44),
    /**
     * <code>FIND_ME = 45;</code>
     */
    FIND_ME(45),
    /**
     * <code>GET_BlACK_BOX = 46;</code>
     */
    GET_BlACK_BOX(46),
    /**
     * <code>SET_E_FENCE_RANGE = 47;</code>
     */
    SET_E_FENCE_RANGE(47),
    /**
     * <code>SET_ANTI_THEFT = 48;</code>
     */
    SET_ANTI_THEFT(48),
    /**
     * Represents any type number outside 0 to 48 read from the wire; the raw number itself stays
     * in type_.
     */
    UNRECOGNIZED(-1),
    ;

    static {
      // The nested enum repeats the runtime compatibility check when it is loaded.
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 29,
        /* patch= */ 3,
        /* suffix= */ "",
        Type.class.getName());
    }
    /**
     * <code>UNKNOWN = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <code>ACK = 1;</code>
     */
    public static final int ACK_VALUE = 1;
    /**
     * <code>GET_FULL_MAP = 2;</code>
     */
    public static final int GET_FULL_MAP_VALUE = 2;
    /**
     * <code>GET_ROBOT_STATUS = 3;</code>
     */
    public static final int GET_ROBOT_STATUS_VALUE = 3;
    /**
     * <code>GET_SELF_CHECK_STATUS = 4;</code>
     */
    public static final int GET_SELF_CHECK_STATUS_VALUE = 4;
    /**
     * <code>REMOTE_CONTROL = 5;</code>
     */
    public static final int REMOTE_CONTROL_VALUE = 5;
    /**
     * <code>APP_BUTTON = 6;</code>
     */
    public static final int APP_BUTTON_VALUE = 6;
    /**
     * <code>START_GET_INC_MAP = 7;</code>
     */
    public static final int START_GET_INC_MAP_VALUE = 7;
    /**
     * <code>STOP_GET_INC_MAP = 8;</code>
     */
    public static final int STOP_GET_INC_MAP_VALUE = 8;
    /**
     * <code>GET_MAP_DIFF = 9;</code>
     */
    public static final int GET_MAP_DIFF_VALUE = 9;
    /**
     * <code>GOTO_TARGET = 10;</code>
     */
    public static final int GOTO_TARGET_VALUE = 10;
    /**
     * <code>GET_MAP_NAMES = 11;</code>
     */
    public static final int GET_MAP_NAMES_VALUE = 11;
    /**
     * <code>DELETE_MAP = 12;</code>
     */
    public static final int DELETE_MAP_VALUE = 12;
    /**
     * <code>GET_MAP_DIFFS = 13;</code>
     */
    public static final int GET_MAP_DIFFS_VALUE = 13;
    /**
     * <code>PIN_CODE = 14;</code>
     */
    public static final int PIN_CODE_VALUE = 14;
    /**
     * <code>LORA = 15;</code>
     */
    public static final int LORA_VALUE = 15;
    /**
     * <code>PLAY_AUDIO = 16;</code>
     */
    public static final int PLAY_AUDIO_VALUE = 16;
    /**
     * <code>REMOTE_CMD = 17;</code>
     */
    public static final int REMOTE_CMD_VALUE = 17;
    /**
     * <code>REMOTE_INFO_REQUEST = 18;</code>
     */
    public static final int REMOTE_INFO_REQUEST_VALUE = 18;
    /**
     * <code>MOW_RECORD_REQUEST = 19;</code>
     */
    public static final int MOW_RECORD_REQUEST_VALUE = 19;
    /**
     * <code>SET_MOW_PREFERENCE = 20;</code>
     */
    public static final int SET_MOW_PREFERENCE_VALUE = 20;
    /**
     * <code>DELETE_SINGLE_MOW_RECORD = 21;</code>
     */
    public static final int DELETE_SINGLE_MOW_RECORD_VALUE = 21;
    /**
     * <code>GET_SINGLE_DETAIL_MOW_RECORD = 22;</code>
     */
    public static final int GET_SINGLE_DETAIL_MOW_RECORD_VALUE = 22;
    /**
     * <code>SET_DEBUG_PARAMETER = 23;</code>
     */
    public static final int SET_DEBUG_PARAMETER_VALUE = 23;
    /**
     * <code>GET_DEBUG_PARAMETER = 24;</code>
     */
    public static final int GET_DEBUG_PARAMETER_VALUE = 24;
    /**
     * <code>CHANGE_MOW_PREFERENCE = 25;</code>
     */
    public static final int CHANGE_MOW_PREFERENCE_VALUE = 25;
    /**
     * <code>GET_MOW_PREFERENCE_CONFIG = 26;</code>
     */
    public static final int GET_MOW_PREFERENCE_CONFIG_VALUE = 26;
    /**
     * <code>SET_NOT_DISTURB = 27;</code>
     */
    public static final int SET_NOT_DISTURB_VALUE = 27;
    /**
     * <code>SET_RAINFALL = 28;</code>
     */
    public static final int SET_RAINFALL_VALUE = 28;
    /**
     * <code>GET_USER_MODE_CONFIG = 29;</code>
     */
    public static final int GET_USER_MODE_CONFIG_VALUE = 29;
    /**
     * <code>SET_AI_OBSTACLE_AVOIDANCE = 30;</code>
     */
    public static final int SET_AI_OBSTACLE_AVOIDANCE_VALUE = 30;
    /**
     * <code>GET_CURRENT_MOW_RECORDER = 31;</code>
     */
    public static final int GET_CURRENT_MOW_RECORDER_VALUE = 31;
    /**
     * <code>GET_FEATURESET = 32;</code>
     */
    public static final int GET_FEATURESET_VALUE = 32;
    /**
     * <code>GET_MAP_MOW_SNAPSHOT = 33;</code>
     */
    public static final int GET_MAP_MOW_SNAPSHOT_VALUE = 33;
    /**
     * <code>GET_HEIGHT_MOTOR_PARAMETER = 34;</code>
     */
    public static final int GET_HEIGHT_MOTOR_PARAMETER_VALUE = 34;
    /**
     * <code>DP_POINTS = 35;</code>
     */
    public static final int DP_POINTS_VALUE = 35;
    /**
     * <code>CREATE_MOWING_PLAN = 36;</code>
     */
    public static final int CREATE_MOWING_PLAN_VALUE = 36;
    /**
     * <code>CHANGE_MOWING_PLAN = 37;</code>
     */
    public static final int CHANGE_MOWING_PLAN_VALUE = 37;
    /**
     * <code>DELETE_MOWING_PLAN = 38;</code>
     */
    public static final int DELETE_MOWING_PLAN_VALUE = 38;
    /**
     * <code>GET_MOW_SCHEDULE = 39;</code>
     */
    public static final int GET_MOW_SCHEDULE_VALUE = 39;
    /**
     * <code>DELETE_MOW_SCHEDULE = 40;</code>
     */
    public static final int DELETE_MOW_SCHEDULE_VALUE = 40;
    /**
     * <code>GET_ROBOT_TIME_ZONE = 41;</code>
     */
    public static final int GET_ROBOT_TIME_ZONE_VALUE = 41;
    /**
     * <code>BIT_CHECK = 42;</code>
     */
    public static final int BIT_CHECK_VALUE = 42;
    /**
     * <code>MIDNIGHT_RESET = 43;</code>
     */
    public static final int MIDNIGHT_RESET_VALUE = 43;
    /**
     * <code>CHANGE_RUNTIME_TASK = 44;</code>
     */
    public static final int CHANGE_RUNTIME_TASK_VALUE = 44;
    /**
     * <code>FIND_ME = 45;</code>
     */
    public static final int FIND_ME_VALUE = 45;
    /**
     * <code>GET_BlACK_BOX = 46;</code>
     */
    public static final int GET_BlACK_BOX_VALUE = 46;
    /**
     * <code>SET_E_FENCE_RANGE = 47;</code>
     */
    public static final int SET_E_FENCE_RANGE_VALUE = 47;
    /**
     * <code>SET_ANTI_THEFT = 48;</code>
     */
    public static final int SET_ANTI_THEFT_VALUE = 48;


    /**
     * For UNRECOGNIZED this logs and returns 0, so the result reads as UNKNOWN's number. writeTo
     * sends type_ directly rather than through this method, so unknown numbers still round-trip.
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
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Type forNumber(int value) {
      // The switch covers 0 to 48 one by one. For example, 5 gives REMOTE_CONTROL and 1 gives ACK,
      // while 49 or -1 give null, which getType turns into UNRECOGNIZED.
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return ACK;
        case 2: return GET_FULL_MAP;
        case 3: return GET_ROBOT_STATUS;
        case 4: return GET_SELF_CHECK_STATUS;
        case 5: return REMOTE_CONTROL;
        case 6: return APP_BUTTON;
        case 7: return START_GET_INC_MAP;
        case 8: return STOP_GET_INC_MAP;
        case 9: return GET_MAP_DIFF;
        case 10: return GOTO_TARGET;
        case 11: return GET_MAP_NAMES;
        case 12: return DELETE_MAP;
        case 13: return GET_MAP_DIFFS;
        case 14: return PIN_CODE;
        case 15: return LORA;
        case 16: return PLAY_AUDIO;
        case 17: return REMOTE_CMD;
        case 18: return REMOTE_INFO_REQUEST;
        case 19: return MOW_RECORD_REQUEST;
        case 20: return SET_MOW_PREFERENCE;
        case 21: return DELETE_SINGLE_MOW_RECORD;
        case 22: return GET_SINGLE_DETAIL_MOW_RECORD;
        case 23: return SET_DEBUG_PARAMETER;
        case 24: return GET_DEBUG_PARAMETER;
        case 25: return CHANGE_MOW_PREFERENCE;
        case 26: return GET_MOW_PREFERENCE_CONFIG;
        case 27: return SET_NOT_DISTURB;
        case 28: return SET_RAINFALL;
        case 29: return GET_USER_MODE_CONFIG;
        case 30: return SET_AI_OBSTACLE_AVOIDANCE;
        case 31: return GET_CURRENT_MOW_RECORDER;
        case 32: return GET_FEATURESET;
        case 33: return GET_MAP_MOW_SNAPSHOT;
        case 34: return GET_HEIGHT_MOTOR_PARAMETER;
        case 35: return DP_POINTS;
        case 36: return CREATE_MOWING_PLAN;
        case 37: return CHANGE_MOWING_PLAN;
        case 38: return DELETE_MOWING_PLAN;
        case 39: return GET_MOW_SCHEDULE;
        case 40: return DELETE_MOW_SCHEDULE;
        case 41: return GET_ROBOT_TIME_ZONE;
        case 42: return BIT_CHECK;
        case 43: return MIDNIGHT_RESET;
        case 44: return CHANGE_RUNTIME_TASK;
        case 45: return FIND_ME;
        case 46: return GET_BlACK_BOX;
        case 47: return SET_E_FENCE_RANGE;
        case 48: return SET_ANTI_THEFT;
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
          new RemoteMsgTypeMap();

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Indexes the descriptor values by ordinal, which matches because of the declaration order;
      // UNRECOGNIZED returns null after the o00000O.OooOO0O call.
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
      // Index 0 selects the first enum type nested in the RemoteMsg descriptor.
      return RemoteProto$RemoteMsg.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Taken once because values() copies the array on every call; valueOf indexes it by descriptor
     * index.
     */
    private static final Type[] VALUES = values();

    public static Type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A descriptor from another enum is rejected by identity, logged and answered with null;
      // index -1 gives UNRECOGNIZED, and any other index gives VALUES at that position, for
      // example 10 for GOTO_TARGET.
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

    private Type(int value) {
      this.value = value;
    }
  }

  /**
   * Bit 0x1 marks ack as present and bit 0x2 marks remote_control; no other bit is read in this
   * class.
   */
  private int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  /**
   * The uint64 is kept in a signed long, so values above Long.MAX_VALUE read back as negative; the
   * wire encoding is still the unsigned varint.
   */
  private long id_ = 0L;
  /**
   * <code>uint64 id = 1;</code>
   * @return The id.
   */
  public long getId() {
    return id_;
  }

  public static final int TYPE_FIELD_NUMBER = 2;
  /**
   * Raw Type wire number, kept as an int so that unknown numbers survive parsing and
   * re-serialization.
   */
  private int type_ = 0;
  /**
   * <code>RemoteMsg.Type type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  public int getTypeValue() {
    return type_;
  }
  /**
   * <code>RemoteMsg.Type type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  public static int typeOf(RemoteProto$RemoteMsg message) {
    return message.type_;
  }

  /**
   * <code>RemoteMsg.Type type = 2;</code>
   * @return The type.
   */
  public Type getType() {
    // For example, type_ 6 gives APP_BUTTON, while 60 gives UNRECOGNIZED and getTypeValue still
    // returns 60.
    Type result = Type.forNumber(type_);
    return result == null ? Type.UNRECOGNIZED : result;
  }

  public static final int ACK_FIELD_NUMBER = 3;
  /**
   * May be null even when present; presence is decided by bit 0x1, not by whether this reference
   * is set.
   */
  private RemoteProto$Ack ack_;
  /**
   * <code>Ack ack = 3;</code>
   * @return Whether the ack field is set.
   */
  public boolean hasAck() {
    // Reports bit 0x1 only, so it can return true while ack_ is null, in which case getAck
    // supplies the default Ack.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>Ack ack = 3;</code>
   * @return The ack.
   */
  public RemoteProto$Ack getAck() {
    // Never returns null: with no stored reference it falls back to the default instance, so
    // writeTo emits an empty Ack (bytes 1A 00) when bit 0x1 is set without a reference.
    return ack_ == null ? RemoteProto$Ack.getDefaultInstance() : ack_;
  }
  /**
   * <code>Ack ack = 3;</code>
   */
  public RemoteProto$AckOrBuilder getAckOrBuilder() {
    // Returns the same object as getAck, since the message type is its own read interface.
    return ack_ == null ? RemoteProto$Ack.getDefaultInstance() : ack_;
  }

  public static final int REMOTE_CONTROL_FIELD_NUMBER = 4;
  /**
   * Like ack_, this may be null while bit 0x2 is set; the getters then substitute the default
   * instance.
   */
  private RemoteProto$RemoteControl remoteControl_;
  /**
   * <code>RemoteControl remote_control = 4;</code>
   * @return Whether the remoteControl field is set.
   */
  public boolean hasRemoteControl() {
    // Reports bit 0x2 only, regardless of whether remoteControl_ holds a reference.
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>RemoteControl remote_control = 4;</code>
   * @return The remoteControl.
   */
  public RemoteProto$RemoteControl getRemoteControl() {
    // Never returns null; a present but empty remote_control is written as 22 00, two bytes.
    return remoteControl_ == null ? RemoteProto$RemoteControl.getDefaultInstance() : remoteControl_;
  }
  /**
   * <code>RemoteControl remote_control = 4;</code>
   */
  public RemoteProto$RemoteControlOrBuilder getRemoteControlOrBuilder() {
    return remoteControl_ == null ? RemoteProto$RemoteControl.getDefaultInstance() : remoteControl_;
  }

  public static final int APP_BUTTON_FIELD_NUMBER = 5;
  /**
   * Raw AppButton.Type number; 0, which is NONE, is the default and is not written.
   */
  private int appButton_ = 0;
  /**
   * <code>AppButton.Type app_button = 5;</code>
   * @return The enum numeric value on the wire for appButton.
   */
  public int getAppButtonValue() {
    return appButton_;
  }
  /**
   * <code>AppButton.Type app_button = 5;</code>
   * @return The enum numeric value on the wire for appButton.
   */
  public static int appButtonOf(RemoteProto$RemoteMsg message) {
    return message.appButton_;
  }

  /**
   * <code>AppButton.Type app_button = 5;</code>
   * @return The appButton.
   */
  public RemoteProto$AppButton.Type getAppButton() {
    // For example, appButton_ 14 gives MOW_GLOBAL, while 99 makes forNumber return null and so
    // gives UNRECOGNIZED.
    RemoteProto$AppButton.Type result = RemoteProto$AppButton.Type.forNumber(appButton_);
    return result == null ? RemoteProto$AppButton.Type.UNRECOGNIZED : result;
  }

  private byte memoizedIsInitialized;
  @Override
  public final boolean isInitialized() {
    // The check looks at no fields, including the submessages, so a -1 cache becomes 1 and the
    // method returns true; it returns false only if 0 is already cached.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields 1 through 5 are written in ascending number order. For example, id 1, type
    // REMOTE_CONTROL and a present but empty remote_control produce 08 01 10 05 22 00, six bytes.
    if (id_ != 0L) {
      output.writeUInt64(1, id_);
    }
    if (type_ != Type.UNKNOWN.getNumber()) {
      output.writeEnum(2, type_);
    }
    // A submessage is written whenever its bit is set, even when it equals the default, so the
    // receiver can still see it as present through an empty length-delimited entry.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(3, getAck());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(4, getRemoteControl());
    }
    // NONE is 0, so only a chosen button is written, for example MOW_GLOBAL as 28 0E.
    if (appButton_ != RemoteProto$AppButton.Type.NONE.getNumber()) {
      output.writeEnum(5, appButton_);
    }
    // Unknown fields kept from parsing follow the known ones, so undeclared data is passed on
    // rather than dropped.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; the total is cached in memoizedSize and reused afterwards.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (id_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(1, id_);
    }
    if (type_ != Type.UNKNOWN.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(2, type_);
    }
    // computeMessageSize adds a tag byte and a varint length to the nested message's own size, so
    // an empty Ack counts as 2 bytes; the nested size is itself cached in that message.
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(3, getAck());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(4, getRemoteControl());
    }
    if (appButton_ != RemoteProto$AppButton.Type.NONE.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(5, appButton_);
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
    if (!(obj instanceof RemoteProto$RemoteMsg)) {
      return super.equals(obj);
    }
    RemoteProto$RemoteMsg other = (RemoteProto$RemoteMsg) obj;

    // Scalars are compared by raw value, so two different unrecognized type numbers are unequal
    // even though getType returns UNRECOGNIZED for both.
    if (getId()
        != other.getId()) return false;
    if (type_ != other.type_) return false;
    // Presence is compared before content, so a message with no ack and one with a present default
    // Ack are unequal, matching the different bytes they serialize to.
    if (hasAck() != other.hasAck()) return false;
    if (hasAck()) {
      if (!getAck()
          .equals(other.getAck())) return false;
    }
    if (hasRemoteControl() != other.hasRemoteControl()) return false;
    // Content is compared only when both sides have bit 0x2 set; an absent reference on either
    // side compares as the default instance.
    if (hasRemoteControl()) {
      if (!getRemoteControl()
          .equals(other.getRemoteControl())) return false;
    }
    if (appButton_ != other.appButton_) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not cached; a hash that computes to exactly 0 is recomputed on each call.
    int hash = memoizedHashCode;
    if (hash != 0) {
      return hash;
    }
    hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getId());
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + type_;
    // Submessages contribute only when present, matching equals, so two messages that differ only
    // in a stored but unflagged reference hash the same.
    if (hasAck()) {
      hash = ((37 * hash) + ACK_FIELD_NUMBER) * 53;
      hash = getAck().hashCode() + hash;
    }
    if (hasRemoteControl()) {
      hash = ((37 * hash) + REMOTE_CONTROL_FIELD_NUMBER) * 53;
      hash = getRemoteControl().hashCode() + hash;
    }
    // Folds the field number and value in one step; this has the same effect as the two-line form
    // used for id and type.
    hash = ((37 * hash) + APP_BUTTON_FIELD_NUMBER) * 53 + appButton_;
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each byte-based overload delegates to PARSER and throws InvalidProtocolBufferException when
   * the input is malformed.
   */
  public static RemoteProto$RemoteMsg parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteProto$RemoteMsg parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoteProto$RemoteMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteProto$RemoteMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoteProto$RemoteMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteProto$RemoteMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException lets IOException from the stream itself pass through rather than
   * reporting it as a protocol error.
   */
  public static RemoteProto$RemoteMsg parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static RemoteProto$RemoteMsg parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then that many bytes, so several envelopes can share one
   * stream; returns null at a clean end of stream.
   */
  public static RemoteProto$RemoteMsg parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RemoteProto$RemoteMsg parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RemoteProto$RemoteMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static RemoteProto$RemoteMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public RemoteMsgBuilder newBuilderForType() { return newBuilder(); }
  /**
   * DEFAULT_INSTANCE takes the shortcut in toBuilder, so this returns a new empty
   * RemoteMsgBuilder.
   */
  public static RemoteMsgBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype into an empty builder through mergeFromRemoteMsg.
   */
  public static RemoteMsgBuilder newBuilder(RemoteProto$RemoteMsg prototype) {
    RemoteMsgBuilder builder = DEFAULT_INSTANCE.toBuilder();
    builder.mergeFromRemoteMsg(prototype);
    return builder;
  }
  @Override
  public RemoteMsgBuilder toBuilder() {
    // Copying the default instance adds nothing, so a bare builder is returned for it.
    if (this == DEFAULT_INSTANCE) {
      return new RemoteMsgBuilder();
    }
    RemoteMsgBuilder builder = new RemoteMsgBuilder();
    builder.mergeFromRemoteMsg(this);
    return builder;
  }

  @Override
  public RemoteMsgBuilder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    RemoteMsgBuilder builder = new RemoteMsgBuilder(parent);
    // A builder attached to a parent starts with type and app_button at 0, which are UNKNOWN and
    // NONE.
    builder.typeValue = 0;
    builder.appButtonValue = 0;
    // When GeneratedMessage.alwaysUseFieldBuilders is set, getAckFieldBuilder and
    // getRemoteControlFieldBuilder are called up front, before any field is touched.
    if (alwaysUseFieldBuilders) {
      builder.getAckFieldBuilder();
      builder.getRemoteControlFieldBuilder();
    }
    return builder;
  }

  private static final RemoteProto$RemoteMsg DEFAULT_INSTANCE;
  static {
    // Created after the runtime compatibility check in the static block above, so that check runs
    // first.
    DEFAULT_INSTANCE = new RemoteProto$RemoteMsg();
  }

  public static RemoteProto$RemoteMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single parser shared by every parseFrom overload, parser() and getParserForType.
   */
  private static final Parser<RemoteProto$RemoteMsg>
      PARSER = new RemoteMsgParser();

  public static Parser<RemoteProto$RemoteMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<RemoteProto$RemoteMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public RemoteProto$RemoteMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
