/*
 * Defines four protocol buffer message types (Ack, RemoteControl, AppButton and RemoteMsg), their
 * enums, and the schema behind their reflection. The outer static block assembles that schema in
 * code, validates it into a file descriptor, and publishes one descriptor and one accessor table
 * per message. Each nested class reads those back through getDescriptor and
 * internalGetFieldAccessorTable, so touching them initializes the outer class first. Each message
 * keeps its values in private slots filled by public static setters, writes them in proto3 style
 * by skipping defaults, and caches its size and hash after the first computation. RemoteMsg is the
 * envelope that carries the other types: an id, a Type code, optional nested Ack and RemoteControl
 * messages tracked by presence bits, and an AppButton.Type number.
 */
package com.zenreno.internal.common.mqtt.bean;

import app.mqtt.proto.AckParser;
import app.mqtt.proto.AppButtonBuilder;
import app.mqtt.proto.AppButtonParser;
import app.mqtt.proto.RemoteControlParser;
import app.mqtt.proto.RemoteMsgParser;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RuntimeVersion;
import java.io.IOException;
import checks.Failures;
import logging.ErrorLogger;

/**
 * Generated protocol classes of the remote-control messages, one nested class per message.
 */
public final class RemoteProto {
    /**
     * Holds only static schema state and nested message types, so the private constructor prevents
     * any instance of the outer class.
     */
    private RemoteProto() {
    }

    /**
     * One descriptor per message, assigned once by the static block below and handed out by each
     * nested class's getDescriptor; reading any of these fields runs that block first if it has
     * not run yet.
     */
    public static final Descriptors.Descriptor ackDescriptor;
    /**
     * Each accessor table pairs a descriptor with the camel-case stems of its fields; the stems
     * are turned into method lookups by reflection only when a nested class first calls
     * ensureFieldAccessorsInitialized.
     */
    public static final GeneratedMessage.FieldAccessorTable ackFieldAccessors;
    public static final Descriptors.Descriptor remoteControlDescriptor;
    public static final GeneratedMessage.FieldAccessorTable remoteControlFieldAccessors;
    public static final Descriptors.Descriptor appButtonDescriptor;
    public static final GeneratedMessage.FieldAccessorTable appButtonFieldAccessors;
    /**
     * RemoteMsg's pair covers the envelope fields, including the two nested messages whose
     * presence the class tracks with bits rather than by value.
     */
    public static final Descriptors.Descriptor remoteMsgDescriptor;
    public static final GeneratedMessage.FieldAccessorTable remoteMsgFieldAccessors;

    /**
     * The schema of the remote-control messages, built from the field numbers and wire types the
     * message classes below read and write; the enum values follow the Java enums' order.
     */
    static {
        // The values must be added in the same order as the Java constants, because each enum's
        // getValueDescriptor indexes this list by ordinal; OK at index 0 with number 0 is also the
        // proto3 default that Ack.writeTo leaves off the wire.
        DescriptorProtos.EnumDescriptorProto.Builder ackType = DescriptorProtos.EnumDescriptorProto.newBuilder().setName("Type");
        ackType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("OK").setNumber(0));
        ackType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("FAIL").setNumber(1));
        // Thirty values numbered 0 through 29 with no gaps, so for every declared constant the
        // descriptor index, the Java ordinal and the wire number are all equal; NONE at 0 is the
        // value RemoteMsg does not write.
        DescriptorProtos.EnumDescriptorProto.Builder appButtonType = DescriptorProtos.EnumDescriptorProto.newBuilder().setName("Type");
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("NONE").setNumber(0));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("START").setNumber(1));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("PAUSE").setNumber(2));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("STOP").setNumber(3));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("RESUME").setNumber(4));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("CHARGE").setNumber(5));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("CREATE_MAP").setNumber(6));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("RESUME_CREATE_MAP").setNumber(7));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("TO_CLOSE").setNumber(8));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("ERASE").setNumber(9));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("EXIT_MAPPING_PAGE").setNumber(10));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("BUILD_BOUNDARY").setNumber(11));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("BUILD_ISLAND").setNumber(12));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("BUILD_PATH").setNumber(13));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("MOW_GLOBAL").setNumber(14));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("MOW_EDGE").setNumber(15));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("MOW_SELECT").setNumber(16));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("DOCK_START").setNumber(17));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("SAVE_MAP").setNumber(18));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("MAP_PAUSE").setNumber(19));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("MOW_PAUSE").setNumber(20));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("MAP_RESUME").setNumber(21));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("MOW_RESUME").setNumber(22));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("MAP_END").setNumber(23));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("MOW_END").setNumber(24));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("DOCK_END").setNumber(25));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("PREPARE_BUILD_PATH").setNumber(26));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("BUILD_BOUNDARY_AUTO").setNumber(27));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("PREPARE_BUILD_BOUNDARY").setNumber(28));
        appButtonType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("PREPARE_BUILD_ISLAND").setNumber(29));
        // Five drive modes numbered 0 to 4; DEFAULT at 0 is the value RemoteControl.writeTo omits.
        DescriptorProtos.EnumDescriptorProto.Builder driveMode = DescriptorProtos.EnumDescriptorProto.newBuilder().setName("DriveMode");
        driveMode.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("DEFAULT").setNumber(0));
        driveMode.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("LARGE_RADIUS").setNumber(1));
        driveMode.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("SMALL_RADIUS").setNumber(2));
        driveMode.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("ROTATE_IN_PLACE").setNumber(3));
        driveMode.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("SWING_FRONT_WHEEL").setNumber(4));
        // Forty-nine kinds numbered 0 to 48; UNKNOWN at 0 doubles as the unset type, so a
        // RemoteMsg whose type is UNKNOWN carries no type field on the wire at all.
        DescriptorProtos.EnumDescriptorProto.Builder remoteMsgType = DescriptorProtos.EnumDescriptorProto.newBuilder().setName("Type");
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("UNKNOWN").setNumber(0));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("ACK").setNumber(1));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_FULL_MAP").setNumber(2));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_ROBOT_STATUS").setNumber(3));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_SELF_CHECK_STATUS").setNumber(4));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("REMOTE_CONTROL").setNumber(5));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("APP_BUTTON").setNumber(6));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("START_GET_INC_MAP").setNumber(7));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("STOP_GET_INC_MAP").setNumber(8));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_MAP_DIFF").setNumber(9));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GOTO_TARGET").setNumber(10));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_MAP_NAMES").setNumber(11));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("DELETE_MAP").setNumber(12));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_MAP_DIFFS").setNumber(13));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("PIN_CODE").setNumber(14));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("LORA").setNumber(15));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("PLAY_AUDIO").setNumber(16));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("REMOTE_CMD").setNumber(17));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("REMOTE_INFO_REQUEST").setNumber(18));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("MOW_RECORD_REQUEST").setNumber(19));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("SET_MOW_PREFERENCE").setNumber(20));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("DELETE_SINGLE_MOW_RECORD").setNumber(21));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_SINGLE_DETAIL_MOW_RECORD").setNumber(22));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("SET_DEBUG_PARAMETER").setNumber(23));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_DEBUG_PARAMETER").setNumber(24));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("CHANGE_MOW_PREFERENCE").setNumber(25));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_MOW_PREFERENCE_CONFIG").setNumber(26));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("SET_NOT_DISTURB").setNumber(27));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("SET_RAINFALL").setNumber(28));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_USER_MODE_CONFIG").setNumber(29));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("SET_AI_OBSTACLE_AVOIDANCE").setNumber(30));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_CURRENT_MOW_RECORDER").setNumber(31));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_FEATURESET").setNumber(32));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_MAP_MOW_SNAPSHOT").setNumber(33));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_HEIGHT_MOTOR_PARAMETER").setNumber(34));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("DP_POINTS").setNumber(35));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("CREATE_MOWING_PLAN").setNumber(36));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("CHANGE_MOWING_PLAN").setNumber(37));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("DELETE_MOWING_PLAN").setNumber(38));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_MOW_SCHEDULE").setNumber(39));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("DELETE_MOW_SCHEDULE").setNumber(40));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_ROBOT_TIME_ZONE").setNumber(41));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("BIT_CHECK").setNumber(42));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("MIDNIGHT_RESET").setNumber(43));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("CHANGE_RUNTIME_TASK").setNumber(44));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("FIND_ME").setNumber(45));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("GET_BlACK_BOX").setNumber(46));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("SET_E_FENCE_RANGE").setNumber(47));
        remoteMsgType.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("SET_ANTI_THEFT").setNumber(48));
        // Ack owns exactly one enum type; the result field's type name is fully qualified with a
        // leading dot, then package, message and enum, and must match those names exactly or
        // buildFrom rejects the whole schema.
        DescriptorProtos.DescriptorProto ack = DescriptorProtos.DescriptorProto.newBuilder().setName("Ack")
                .addEnumType(ackType)
                .addField(DescriptorProtos.FieldDescriptorProto.newBuilder().setName("result").setNumber(1).setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_ENUM).setTypeName(".com.zenreno.internal.common.proto.Ack.Type"))
                .addField(DescriptorProtos.FieldDescriptorProto.newBuilder().setName("id").setNumber(2).setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_UINT64))
                .build();
        // Field numbers 1 to 7 match the tags RemoteControl.writeTo emits: floats are fixed
        // 32-bit, duration a signed varint, touch_screen a bool, and drive_mode names the
        // DriveMode enum added to this message by its full name.
        DescriptorProtos.DescriptorProto remoteControl = DescriptorProtos.DescriptorProto.newBuilder().setName("RemoteControl")
                .addEnumType(driveMode)
                .addField(DescriptorProtos.FieldDescriptorProto.newBuilder().setName("x").setNumber(1).setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_FLOAT))
                .addField(DescriptorProtos.FieldDescriptorProto.newBuilder().setName("y").setNumber(2).setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_FLOAT))
                .addField(DescriptorProtos.FieldDescriptorProto.newBuilder().setName("duration").setNumber(3).setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32))
                .addField(DescriptorProtos.FieldDescriptorProto.newBuilder().setName("acceleration").setNumber(4).setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_FLOAT))
                .addField(DescriptorProtos.FieldDescriptorProto.newBuilder().setName("deceleration").setNumber(5).setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_FLOAT))
                .addField(DescriptorProtos.FieldDescriptorProto.newBuilder().setName("touch_screen").setNumber(6).setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_BOOL))
                .addField(DescriptorProtos.FieldDescriptorProto.newBuilder().setName("drive_mode").setNumber(7).setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_ENUM).setTypeName(".com.zenreno.internal.common.proto.RemoteControl.DriveMode"))
                .build();
        // AppButton declares no fields; it only scopes the Type enum that RemoteMsg's app_button
        // field refers to as AppButton.Type.
        DescriptorProtos.DescriptorProto appButton = DescriptorProtos.DescriptorProto.newBuilder().setName("AppButton")
                .addEnumType(appButtonType)
                .build();
        // RemoteMsg refers to the other three types: ack and remote_control as nested messages,
        // which keep explicit presence even in proto3, and app_button as a plain enum number
        // borrowed from AppButton.
        DescriptorProtos.DescriptorProto remoteMsg = DescriptorProtos.DescriptorProto.newBuilder().setName("RemoteMsg")
                .addEnumType(remoteMsgType)
                .addField(DescriptorProtos.FieldDescriptorProto.newBuilder().setName("id").setNumber(1).setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_UINT64))
                .addField(DescriptorProtos.FieldDescriptorProto.newBuilder().setName("type").setNumber(2).setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_ENUM).setTypeName(".com.zenreno.internal.common.proto.RemoteMsg.Type"))
                .addField(DescriptorProtos.FieldDescriptorProto.newBuilder().setName("ack").setNumber(3).setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName(".com.zenreno.internal.common.proto.Ack"))
                .addField(DescriptorProtos.FieldDescriptorProto.newBuilder().setName("remote_control").setNumber(4).setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName(".com.zenreno.internal.common.proto.RemoteControl"))
                .addField(DescriptorProtos.FieldDescriptorProto.newBuilder().setName("app_button").setNumber(5).setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL).setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_ENUM).setTypeName(".com.zenreno.internal.common.proto.AppButton.Type"))
                .build();
        // A single proto3 file with no imports; proto3 gives the scalar and enum fields implicit
        // presence, which is what allows every writeTo below to skip zero values.
        DescriptorProtos.FileDescriptorProto file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("remote.proto")
                .setPackage("com.zenreno.internal.common.proto")
                .setSyntax("proto3")
                .addMessageType(ack)
                .addMessageType(remoteControl)
                .addMessageType(appButton)
                .addMessageType(remoteMsg)
                .build();
        // Declared outside the try so the assignments after the catch can use it; the catch always
        // throws, so it is definitely assigned there.
        Descriptors.FileDescriptor fileDescriptor;
        try {
            // Validation resolves every type name and checks field names and numbers; the empty
            // array supplies no dependencies, so each referenced type must be declared in this
            // same file.
            fileDescriptor = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            // Wrapping the checked exception lets it leave the static initializer; the JVM then
            // raises ExceptionInInitializerError and later uses of the class fail, so a broken
            // schema surfaces on first use rather than midway through reflection.
            throw new IllegalStateException("remote.proto schema is invalid", e);
        }
        // Lookups are by simple name within the file; findMessageTypeByName returns null for a
        // name it does not know, so these strings must match the setName calls above.
        ackDescriptor = fileDescriptor.findMessageTypeByName("Ack");
        // The stems must follow the descriptor's field order one to one, Result for field 1 and Id
        // for field 2; reflection later derives the getter and setter names on Ack and its builder
        // from them.
        ackFieldAccessors = new GeneratedMessage.FieldAccessorTable(ackDescriptor, new String[]{"Result", "Id"});
        remoteControlDescriptor = fileDescriptor.findMessageTypeByName("RemoteControl");
        // Seven stems for fields 1 through 7; TouchScreen and DriveMode are the camel-case forms
        // of touch_screen and drive_mode.
        remoteControlFieldAccessors = new GeneratedMessage.FieldAccessorTable(remoteControlDescriptor,
                new String[]{"X", "Y", "Duration", "Acceleration", "Deceleration", "TouchScreen", "DriveMode"});
        // AppButton is looked up like the others even though it has no fields, because its Type
        // enum is reached through this descriptor.
        appButtonDescriptor = fileDescriptor.findMessageTypeByName("AppButton");
        // An empty stem array matches AppButton's empty field list.
        appButtonFieldAccessors = new GeneratedMessage.FieldAccessorTable(appButtonDescriptor, new String[]{});
        remoteMsgDescriptor = fileDescriptor.findMessageTypeByName("RemoteMsg");
        // Five stems in field order 1 to 5; RemoteControl and AppButton here name fields of
        // RemoteMsg, not the message types of the same names.
        remoteMsgFieldAccessors = new GeneratedMessage.FieldAccessorTable(remoteMsgDescriptor,
                new String[]{"Id", "Type", "Ack", "RemoteControl", "AppButton"});
    }

/**
 * Read-only view shared by Ack and its builder; it adds no accessors, so only the MessageOrBuilder
 * methods are reachable through it.
 */
public interface AckOrBuilder extends MessageOrBuilder {
}

/**
 * Message holding a result code of type Ack.Type and an unsigned 64-bit id; both are proto3
 * scalars, so an Ack with OK and id 0 serializes to nothing beyond its unknown fields.
 */
public static final class Ack extends
  GeneratedMessage implements
  AckOrBuilder {
  private static final long serialVersionUID = 0L;
  static {
    // Runs once when Ack is initialized and checks that the protobuf runtime on the classpath
    // accepts code built for the stated gencode version; an incompatible runtime makes it throw,
    // which fails class initialization.
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 29,
      /* patch= */ 3,
      /* suffix= */ "",
      Ack.class.getName());
  }
  // Use Ack.newBuilder() to construct.
  private Ack(GeneratedMessage.Builder<?> builder) {
    // The base constructor takes over the builder's unknown fields; the declared slots start at
    // their field initializers and are filled afterwards through the static setters below.
    super(builder);
    // memoizedIsInitialized is declared without an initializer, so it would otherwise be 0, which
    // isInitialized reads as false; -1 marks the check as not yet done.
    memoizedIsInitialized = -1;
  }
  /**
   * Public entry for the builder class; the cast to the base builder type selects the private
   * constructor above instead of this one calling itself.
   */
  public Ack(AckBuilder builder) {
    this((GeneratedMessage.Builder<?>) builder);
  }
  /**
   * Used only for DEFAULT_INSTANCE: zero result and id are the proto3 defaults, so that instance
   * serializes to an empty message.
   */
  private Ack() {
    id_ = 0L;
    memoizedIsInitialized = -1;
    result_ = 0;
  }

  // Direct field access used by the builder.
  public static void setId(Ack message, long value) {
    // These setters write the slot in place and do not reset the cached size or hash, so they
    // belong to assembling a new message, before it is serialized, hashed or shared.
    message.id_ = value;
  }

  /**
   * Takes the raw wire number, so any int is accepted, including numbers with no Ack.Type
   * constant, and writeTo later emits it unchanged.
   */
  public static void setResult(Ack message, int value) {
    message.result_ = value;
  }

  /**
   * Returns the descriptor RemoteProto published; the first call from Ack triggers RemoteProto's
   * static block if it has not run yet.
   */
  public static final Descriptors.Descriptor
  getDescriptor() {
    return RemoteProto.ackDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the accessor stems to Ack and AckBuilder by reflection on the first call and returns
    // the same table afterwards; the raw Class cast satisfies the generic parameter for the
    // builder type.
    return RemoteProto.ackFieldAccessors
        .ensureFieldAccessorsInitialized(
            Ack.class, (Class) AckBuilder.class);
  }

  /**
   * Wire values of the result field; UNRECOGNIZED stands for every number outside the declared
   * ones and has no wire number of its own.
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
    /**
     * Declared last so that the ordinals of OK and FAIL stay equal to their descriptor indexes 0
     * and 1.
     */
    UNRECOGNIZED(-1),
    ;

    static {
      // Same runtime check as the message class; it runs when the enum itself is initialized,
      // which can happen without Ack being initialized.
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
      // UNRECOGNIZED reports through ErrorLogger.error and answers 0, the number of OK, so a
      // caller serializing it this way gets the OK number; declared constants return the number
      // they were built with.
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
      // Same lookup as forNumber under another name, including the null result for undeclared
      // numbers.
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Type forNumber(int value) {
      // Maps only 0 and 1; any other number, negative ones included, yields null, which getResult
      // then turns into UNRECOGNIZED.
      switch (value) {
        case 0: return OK;
        case 1: return FAIL;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      // Hands the runtime the map it uses to find constants by number; the map object is created
      // once when the enum is initialized.
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        Type> internalValueMap =
          new AckTypeMap();

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // UNRECOGNIZED's ordinal, 2, has no entry in the two-value descriptor list, so it is refused
      // first; the call goes to Failures.fail and, if that returns, the method gives null.
      if (this == UNRECOGNIZED) {
        Failures.fail(
            "Can't get the descriptor of an unrecognized enum value.");
        return null;
      }
      // Indexes the descriptor values by ordinal, which relies on the constants being declared in
      // the same order as the values in RemoteProto's static block: FAIL has ordinal 1 and gets
      // the second value.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Ack declares exactly one enum type in the schema, so index 0 is this one; another enum
      // added to Ack ahead of it would shift that index.
      return Ack.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached copy of values(), since values() returns a fresh array on every call; UNRECOGNIZED
     * sits at the end, index 2.
     */
    private static final Type[] VALUES = values();

    public static Type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Descriptors of any other enum are reported through ErrorLogger.error and answered with
      // null, because using a foreign index on VALUES would pick an unrelated constant.
      if (desc.getType() != getDescriptor()) {
        ErrorLogger.error(
          "EnumValueDescriptor is not for this type.");
        return null;
      }
      // An index of -1 marks a value outside the declared list and maps to UNRECOGNIZED; otherwise
      // the index is the ordinal, so index 1 gives FAIL.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number fixed per constant; UNRECOGNIZED holds -1, which getNumber does not return.
     */
    private final int value;

    private Type(int value) {
      this.value = value;
    }
  }

  public static final int RESULT_FIELD_NUMBER = 1;
  /**
   * Stores the raw wire number rather than a Type, so unknown numbers survive a round trip: a
   * result_ of 7 reads as UNRECOGNIZED from getResult, still 7 from getResultValue, and is written
   * back as 7.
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
  public static int resultOf(Ack message) {
    // Static form of getResultValue that takes the message as an argument and returns the raw
    // number.
    return message.result_;
  }

  /**
   * <code>Ack.Type result = 1;</code>
   * @return The result.
   */
  public Type getResult() {
    // forNumber gives null for numbers without a constant; replacing that with UNRECOGNIZED means
    // callers never receive null from this getter.
    Type result = Type.forNumber(result_);
    return result == null ? Type.UNRECOGNIZED : result;
  }

  public static final int ID_FIELD_NUMBER = 2;
  /**
   * The uint64 id is held in a signed long; ids above Long.MAX_VALUE appear negative in Java but
   * are written in their unsigned form.
   */
  private long id_ = 0L;
  /**
   * <code>uint64 id = 2;</code>
   * @return The id.
   */
  public long getId() {
    return id_;
  }

  /**
   * Three-state cache for isInitialized: -1 not yet checked, 0 false, 1 true; the constructors put
   * it at -1.
   */
  private byte memoizedIsInitialized;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Ack has no required fields, so the first check stores 1 and later calls answer from the
    // cache.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Proto3 implicit presence: result is written only when it differs from OK's number 0, and id
    // only when non-zero. For FAIL and id 5 the output is 08 01 10 05, four bytes, followed by any
    // unknown fields.
    if (result_ != Type.OK.getNumber()) {
      output.writeEnum(1, result_);
    }
    if (id_ != 0L) {
      output.writeUInt64(2, id_);
    }
    // Fields this schema does not declare, kept from parsing, are written back after the known
    // ones, so they pass through unchanged.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call; the cached value assumes the slots no longer
    // change, which is why the static setters belong before serialization.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // These conditions must mirror writeTo field for field, or the length prefix written for an
    // Ack nested in a RemoteMsg would disagree with the bytes that follow. FAIL with id 300 costs
    // 2 bytes for result plus 3 for id (tag 10, varint AC 02), 5 in all.
    if (result_ != Type.OK.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, result_);
    }
    // The id is sized as unsigned, so a negative long such as -1 takes the full 10 varint bytes
    // plus its tag byte.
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
    // Identity is a shortcut; an object of another class goes to the base comparison, which still
    // handles other Message implementations of the same descriptor.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Ack)) {
      return super.equals(obj);
    }
    Ack other = (Ack) obj;

    // Compares raw result numbers, so two different unknown numbers are unequal even though both
    // read as UNRECOGNIZED.
    if (result_ != other.result_) return false;
    if (getId()
        != other.getId()) return false;
    // Unknown fields take part, so an Ack parsed from bytes carrying undeclared fields differs
    // from one built without them.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // memoizedHashCode is 0 until computed; a hash that happens to come out as 0 is simply
    // recomputed on each call.
    int hash = memoizedHashCode;
    if (hash != 0) {
      return hash;
    }
    // Mixes the descriptor, then each field number followed by its value with multipliers 37 and
    // 53, then the unknown fields with 29; these are the values equals compares, so equal messages
    // hash alike.
    hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + RESULT_FIELD_NUMBER;
    hash = (53 * hash) + result_;
    hash = (37 * hash) + ID_FIELD_NUMBER;
    // hashLong folds the 64-bit id into 32 bits by xoring its upper and lower halves.
    hash = (53 * hash) + Internal.hashLong(
        getId());
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to the one PARSER; the ByteBuffer, ByteString and byte
   * array forms report malformed input as InvalidProtocolBufferException.
   */
  public static Ack parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Ack parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Ack parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Ack parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Ack parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Ack parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream forms go through parseWithIOException, which lets I/O errors from the stream surface as
   * IOException rather than as a parse exception.
   */
  public static Ack parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static Ack parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Expects a length-prefixed message, the framing writeDelimitedTo produces, so several Acks can
   * share one stream.
   */
  public static Ack parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Ack parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Ack parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static Ack parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public AckBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, whose toBuilder gives a fresh empty AckBuilder.
   */
  public static AckBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Begins empty and copies the prototype's fields in through mergeFromAck.
   */
  public static AckBuilder newBuilder(Ack prototype) {
    AckBuilder builder = DEFAULT_INSTANCE.toBuilder();
    builder.mergeFromAck(prototype);
    return builder;
  }
  @Override
  public AckBuilder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge; any other instance is
    // merged into a new builder.
    if (this == DEFAULT_INSTANCE) {
      return new AckBuilder();
    }
    AckBuilder builder = new AckBuilder();
    builder.mergeFromAck(this);
    return builder;
  }

  /**
   * Builder attached to a parent builder, for use as a nested field; its result starts at 0, the
   * number of OK.
   */
  @Override
  public AckBuilder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    AckBuilder builder = new AckBuilder(parent);
    builder.result = 0;
    return builder;
  }

  /**
   * The shared empty Ack, also what RemoteMsg.getAck returns when it holds no ack.
   */
  private static final Ack DEFAULT_INSTANCE;
  static {
    // Created after the version check above, since static initializers run in textual order.
    DEFAULT_INSTANCE = new Ack();
  }

  public static Ack getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Held in a field so parseFrom, parser and getParserForType all share one instance; it is
   * created after DEFAULT_INSTANCE.
   */
  private static final Parser<Ack>
      PARSER = new AckParser();

  public static Parser<Ack> parser() {
    return PARSER;
  }

  @Override
  public Parser<Ack> getParserForType() {
    return PARSER;
  }

  @Override
  public Ack getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

/**
 * Read-only view shared by RemoteControl and its builder, with no accessors beyond
 * MessageOrBuilder.
 */
public interface RemoteControlOrBuilder extends MessageOrBuilder {
}

/**
 * Message with two floats x and y, an int32 duration, acceleration and deceleration floats, a
 * touch-screen flag and a DriveMode number; all seven are proto3 scalars, written only when
 * non-default.
 */
public static final class RemoteControl extends
  GeneratedMessage implements
  RemoteControlOrBuilder {
  private static final long serialVersionUID = 0L;
  static {
    // Version check for this class, run once when it is initialized.
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 29,
      /* patch= */ 3,
      /* suffix= */ "",
      RemoteControl.class.getName());
  }
  // Use RemoteControl.newBuilder() to construct.
  private RemoteControl(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Needed because memoizedIsInitialized is declared without an initializer here, leaving 0,
    // which isInitialized would read as false.
    memoizedIsInitialized = -1;
  }
  /**
   * Casting to the base builder type routes the call to the private constructor instead of
   * recursing into this one.
   */
  public RemoteControl(RemoteControlBuilder builder) {
    this((GeneratedMessage.Builder<?>) builder);
  }
  /**
   * Only for DEFAULT_INSTANCE: every slot at its proto3 zero, so the instance serializes to zero
   * bytes.
   */
  private RemoteControl() {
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
  public static void setAcceleration(RemoteControl message, float value) {
    // Like Ack's setters, these write slots in place without clearing the cached size or hash, so
    // they belong to assembling a new message.
    message.acceleration_ = value;
  }

  public static void setDeceleration(RemoteControl message, float value) {
    message.deceleration_ = value;
  }

  /**
   * The number is stored unchecked: a value such as 9 is kept and written even though getDriveMode
   * reports it as UNRECOGNIZED.
   */
  public static void setDriveMode(RemoteControl message, int value) {
    message.driveMode_ = value;
  }

  public static void setTouchScreen(RemoteControl message, boolean value) {
    message.touchScreen_ = value;
  }

  /**
   * duration is int32; negative values are stored as given and cost 10 bytes on the wire, since
   * writeInt32 sign-extends them to 64 bits.
   */
  public static void setDuration(RemoteControl message, int value) {
    message.duration_ = value;
  }

  public static void setX(RemoteControl message, float value) {
    message.x_ = value;
  }

  public static void setY(RemoteControl message, float value) {
    message.y_ = value;
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return RemoteProto.remoteControlDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Reflection binds the seven stems to RemoteControl and RemoteControlBuilder on the first call
    // only.
    return RemoteProto.remoteControlFieldAccessors
        .ensureFieldAccessorsInitialized(
            RemoteControl.class, (Class) RemoteControlBuilder.class);
  }

  /**
   * Wire values of drive_mode; UNRECOGNIZED stands for numbers outside 0 to 4.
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
     * Last, so the five declared constants keep ordinals 0 to 4, equal to both their numbers and
     * their descriptor indexes.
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


    public final int getNumber() {
      // UNRECOGNIZED reports an error and answers 0, DEFAULT's number; writeTo compares against
      // DEFAULT.getNumber(), so that path never hits this branch.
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
      // Covers 0 to 4; any other number returns null, which getDriveMode maps to UNRECOGNIZED.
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
    /**
     * Map the runtime uses to find constants by number, created once with the enum.
     */
    private static final Internal.EnumLiteMap<
        DriveMode> internalValueMap =
          new DriveModeMap();

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Refused before the index lookup because UNRECOGNIZED's ordinal, 5, has no matching entry
      // among the five descriptor values.
      if (this == UNRECOGNIZED) {
        Failures.fail(
            "Can't get the descriptor of an unrecognized enum value.");
        return null;
      }
      // Ordinal as index: ROTATE_IN_PLACE has ordinal 3 and receives the fourth descriptor value,
      // which carries number 3.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // DriveMode is the only enum type RemoteControl declares in the schema, hence index 0.
      return RemoteControl.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * values() taken once; indexes 0 to 4 line up with descriptor indexes, and index 5 is
     * UNRECOGNIZED.
     */
    private static final DriveMode[] VALUES = values();

    public static DriveMode valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Descriptors of another enum are reported and answered with null rather than indexed into
      // this enum's constants.
      if (desc.getType() != getDescriptor()) {
        ErrorLogger.error(
          "EnumValueDescriptor is not for this type.");
        return null;
      }
      // Index -1 marks a value outside the declared list; otherwise index 2, for example, gives
      // SMALL_RADIUS.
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

  /**
   * Field numbers 1 to 7 appear both as tags in writeTo and as mixers in hashCode.
   */
  public static final int X_FIELD_NUMBER = 1;
  /**
   * Float slots default to +0.0; writeTo leaves a float out only when its raw bits are all zero.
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
   * Defaults to false, which is also the case writeTo leaves off the wire.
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
   * Raw DriveMode number; unknown numbers are kept, so a 9 parsed in is written back as 9.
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
  public static int driveModeOf(RemoteControl message) {
    // Static form of getDriveModeValue that takes the message as an argument.
    return message.driveMode_;
  }

  /**
   * <code>RemoteControl.DriveMode drive_mode = 7;</code>
   * @return The driveMode.
   */
  public DriveMode getDriveMode() {
    // A null from forNumber becomes UNRECOGNIZED, so callers need no null check.
    DriveMode result = DriveMode.forNumber(driveMode_);
    return result == null ? DriveMode.UNRECOGNIZED : result;
  }

  /**
   * Same three-state cache as in Ack: -1 unchecked, 0 false, 1 true.
   */
  private byte memoizedIsInitialized;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With no required fields, the first call stores 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Tests raw bits, not numeric equality: +0.0f is skipped, but -0.0f (bits 80000000) and NaN
    // are written, so the sign of zero survives a round trip. Each written float costs 5 bytes,
    // one tag byte and four data bytes.
    if (Float.floatToRawIntBits(x_) != 0) {
      output.writeFloat(1, x_);
    }
    if (Float.floatToRawIntBits(y_) != 0) {
      output.writeFloat(2, y_);
    }
    // Skipped at 0; duration 100 costs 2 bytes (18 64) and 150 costs 3 (18 96 01).
    if (duration_ != 0) {
      output.writeInt32(3, duration_);
    }
    if (Float.floatToRawIntBits(acceleration_) != 0) {
      output.writeFloat(4, acceleration_);
    }
    if (Float.floatToRawIntBits(deceleration_) != 0) {
      output.writeFloat(5, deceleration_);
    }
    // Only true is written, as tag 30 followed by byte 01.
    if (touchScreen_) {
      output.writeBool(6, touchScreen_);
    }
    // Omitted when equal to DEFAULT's number 0; ROTATE_IN_PLACE comes out as 38 03.
    if (driveMode_ != DriveMode.DEFAULT.getNumber()) {
      output.writeEnum(7, driveMode_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    // Mirrors writeTo's conditions exactly: x 0.5, duration 100, touchScreen true and
    // ROTATE_IN_PLACE give 5 + 2 + 2 + 2 = 11 bytes plus unknown fields, and that total is cached
    // in memoizedSize.
    size = 0;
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
    if (!(obj instanceof RemoteControl)) {
      return super.equals(obj);
    }
    RemoteControl other = (RemoteControl) obj;

    // floatToIntBits folds every NaN into one pattern and keeps +0.0f apart from -0.0f, so NaN
    // fields compare equal to each other while the two zeros do not, unlike == on floats.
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
    // Compares raw drive-mode numbers, which keeps distinct unknown numbers apart.
    if (driveMode_ != other.driveMode_) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int hash = memoizedHashCode;
    if (hash != 0) {
      return hash;
    }
    // Same mixing scheme as Ack; floats enter through floatToIntBits so the hash agrees with
    // equals on NaN and signed zeros.
    hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + X_FIELD_NUMBER;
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
    // hashBoolean maps true and false to two fixed constants rather than 1 and 0.
    hash = (53 * hash) + Internal.hashBoolean(
        getTouchScreen());
    hash = (37 * hash) + DRIVE_MODE_FIELD_NUMBER;
    hash = (53 * hash) + driveMode_;
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Parsing goes through the shared PARSER; malformed bytes surface as
   * InvalidProtocolBufferException.
   */
  public static RemoteControl parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteControl parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoteControl parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteControl parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoteControl parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteControl parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream forms treat the stream as holding one message; parseDelimitedFrom is the form for
   * several written back to back.
   */
  public static RemoteControl parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static RemoteControl parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RemoteControl parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RemoteControl parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RemoteControl parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static RemoteControl parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public RemoteControlBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Empty builder taken from the default instance.
   */
  public static RemoteControlBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Begins empty and merges the prototype's fields through the builder's mergeFrom.
   */
  public static RemoteControlBuilder newBuilder(RemoteControl prototype) {
    RemoteControlBuilder builder = DEFAULT_INSTANCE.toBuilder();
    builder.mergeFrom(prototype);
    return builder;
  }
  @Override
  public RemoteControlBuilder toBuilder() {
    // The default instance needs no merge.
    if (this == DEFAULT_INSTANCE) {
      return new RemoteControlBuilder();
    }
    RemoteControlBuilder builder = new RemoteControlBuilder();
    builder.mergeFrom(this);
    return builder;
  }

  /**
   * Builder attached to a parent for use as a nested field; its drive-mode value starts at 0,
   * DEFAULT.
   */
  @Override
  public RemoteControlBuilder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    RemoteControlBuilder builder = new RemoteControlBuilder(parent);
    builder.driveModeValue_ = 0;
    return builder;
  }

  /**
   * Returned by RemoteMsg.getRemoteControl when no remote control is held.
   */
  private static final RemoteControl DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RemoteControl();
  }

  public static RemoteControl getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * One parser instance for every parse entry point, created after DEFAULT_INSTANCE.
   */
  private static final Parser<RemoteControl>
      PARSER = new RemoteControlParser();

  public static Parser<RemoteControl> parser() {
    return PARSER;
  }

  @Override
  public Parser<RemoteControl> getParserForType() {
    return PARSER;
  }

  @Override
  public RemoteControl getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

/**
 * Read-only view for AppButton, empty like the others.
 */
public interface AppButtonOrBuilder extends MessageOrBuilder {
}

/**
 * Message with no fields whose job is to scope the Type enum; an instance carries only unknown
 * fields, so the default one serializes to nothing.
 */
public static final class AppButton extends
  GeneratedMessage implements
  AppButtonOrBuilder {
  private static final long serialVersionUID = 0L;
  static {
    // Version check run once when AppButton is initialized.
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 29,
      /* patch= */ 3,
      /* suffix= */ "",
      AppButton.class.getName());
  }
  // Use AppButton.newBuilder() to construct.
  private AppButton(GeneratedMessage.Builder<?> builder) {
    // Unlike Ack and RemoteControl, this constructor does not touch memoizedIsInitialized; the
    // field's own initializer to -1 runs after super returns and covers it.
    super(builder);
  }
  /**
   * The cast selects the private constructor above.
   */
  public AppButton(AppButtonBuilder builder) {
    this((GeneratedMessage.Builder<?>) builder);
  }
  private AppButton() {
    memoizedIsInitialized = -1;
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return RemoteProto.appButtonDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // With no fields there are no accessors to bind, but the table still links AppButton to its
    // builder class.
    return RemoteProto.appButtonFieldAccessors
        .ensureFieldAccessorsInitialized(
            AppButton.class, (Class) AppButtonBuilder.class);
  }

  /**
   * Button codes carried by RemoteMsg's app_button field; UNRECOGNIZED stands for numbers outside
   * 0 to 29.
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
     * Ordinal 30, one past the last descriptor index, which is why getValueDescriptor refuses it.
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
      // UNRECOGNIZED reports an error and yields 0, NONE's number; declared constants return their
      // own number.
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
      // Dense switch over 0 to 29; 30, any higher number or any negative one gives null.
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
    private static final Internal.EnumLiteMap<
        Type> internalValueMap =
          new AppButtonTypeMap();

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Filtered out because get(30) on the thirty-entry value list would be out of range.
      if (this == UNRECOGNIZED) {
        Failures.fail(
            "Can't get the descriptor of an unrecognized enum value.");
        return null;
      }
      // Ordinal and descriptor index coincide for every declared constant: MOW_GLOBAL has ordinal
      // 14 and is value 14 in the descriptor.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // AppButton's sole enum type in the schema, at index 0.
      return AppButton.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * values() copied once; VALUES[29] is PREPARE_BUILD_ISLAND and VALUES[30] is UNRECOGNIZED.
     */
    private static final Type[] VALUES = values();

    public static Type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Descriptors of other enums are reported and answered with null.
      if (desc.getType() != getDescriptor()) {
        ErrorLogger.error(
          "EnumValueDescriptor is not for this type.");
        return null;
      }
      // Index -1 gives UNRECOGNIZED; any other index is the ordinal, so 17 gives DOCK_START.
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
   * Initialized at the declaration, so every constructor path starts at -1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No fields to check, so the first call stores 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Only unknown fields exist to write, so a default AppButton writes zero bytes.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // The size is just that of the unknown fields, cached after the first call.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof AppButton)) {
      return super.equals(obj);
    }
    AppButton other = (AppButton) obj;

    // With no declared fields, equality rests on the unknown fields alone.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int hash = memoizedHashCode;
    if (hash != 0) {
      return hash;
    }
    // Hash built from the descriptor and the unknown fields only.
    hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parse entry point delegates to PARSER.
   */
  public static AppButton parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AppButton parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppButton parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AppButton parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppButton parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AppButton parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppButton parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static AppButton parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static AppButton parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static AppButton parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static AppButton parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static AppButton parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public AppButtonBuilder newBuilderForType() { return newBuilder(); }
  public static AppButtonBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static AppButtonBuilder newBuilder(AppButton prototype) {
    AppButtonBuilder builder = DEFAULT_INSTANCE.toBuilder();
    // A default prototype has nothing to copy; otherwise only its unknown fields are merged, as
    // there are no declared fields.
    if (prototype == getDefaultInstance()) {
      return builder;
    }
    builder.mergeUnknownFields(prototype.getUnknownFields());
    builder.notifyChanged();
    return builder;
  }
  @Override
  public AppButtonBuilder toBuilder() {
    // The default instance gets an empty builder; any other instance gets one holding its unknown
    // fields.
    if (this == DEFAULT_INSTANCE) {
      return new AppButtonBuilder();
    }
    AppButtonBuilder builder = new AppButtonBuilder();
    if (this == getDefaultInstance()) {
      return builder;
    }
    builder.mergeUnknownFields(getUnknownFields());
    builder.notifyChanged();
    return builder;
  }

  /**
   * Builder attached to a parent with nothing to reset, since AppButton has no fields.
   */
  @Override
  public AppButtonBuilder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    AppButtonBuilder builder = new AppButtonBuilder(parent);
    return builder;
  }

  /**
   * Shared empty AppButton returned by getDefaultInstance and getDefaultInstanceForType.
   */
  private static final AppButton DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new AppButton();
  }

  public static AppButton getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Parser shared by every parse entry point, created after DEFAULT_INSTANCE.
   */
  private static final Parser<AppButton>
      PARSER = new AppButtonParser();

  public static Parser<AppButton> parser() {
    return PARSER;
  }

  @Override
  public Parser<AppButton> getParserForType() {
    return PARSER;
  }

  @Override
  public AppButton getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

/**
 * Read-only view for RemoteMsg, empty like the others.
 */
public interface RemoteMsgOrBuilder extends MessageOrBuilder {
}

/**
 * Envelope message: a 64-bit id, a Type code, optional Ack and RemoteControl submessages, and an
 * AppButton.Type number. The scalars use proto3 implicit presence, while the two submessages use
 * explicit presence recorded in bitField0_.
 */
public static final class RemoteMsg extends
  GeneratedMessage implements
  RemoteMsgOrBuilder {
  private static final long serialVersionUID = 0L;
  static {
    // Version check run once when RemoteMsg is initialized.
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 29,
      /* patch= */ 3,
      /* suffix= */ "",
      RemoteMsg.class.getName());
  }
  // Use RemoteMsg.newBuilder() to construct.
  private RemoteMsg(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Required because memoizedIsInitialized has no initializer in this class.
    memoizedIsInitialized = -1;
  }
  public RemoteMsg(RemoteMsgBuilder builder) {
    this((GeneratedMessage.Builder<?>) builder);
  }
  /**
   * Default instance: zero id, UNKNOWN type, NONE button, no submessages and no presence bits set.
   */
  private RemoteMsg() {
    id_ = 0L;
    memoizedIsInitialized = -1;
    type_ = 0;
    appButton_ = 0;
  }

  // Direct field access used by the builder.
  public static void setType(RemoteMsg message, int value) {
    // Type and button numbers are stored raw, unknown numbers included.
    message.type_ = value;
  }

  /**
   * Lets code outside the class read the presence bits: 0x1 for ack, 0x2 for remote_control.
   */
  public static int bitField0Of(RemoteMsg message) {
    return message.bitField0_;
  }

  /**
   * Setting ack_ alone does not mark it present; hasAck, writeTo, equals and hashCode read bit 0x1
   * of bitField0_, so that bit must be set through setBitField0 as well. With the bit set and ack_
   * null, getAck supplies the default Ack and an empty field 3 is written.
   */
  public static void setAck(RemoteMsg message, Ack value) {
    message.ack_ = value;
  }

  /**
   * Replaces all presence bits at once: 3 marks both submessages present, 2 only remote_control, 0
   * neither.
   */
  public static void setBitField0(RemoteMsg message, int value) {
    message.bitField0_ = value;
  }

  public static void setAppButton(RemoteMsg message, int value) {
    message.appButton_ = value;
  }

  public static void setId(RemoteMsg message, long value) {
    message.id_ = value;
  }

  /**
   * Same pairing rule as setAck, with bit 0x2.
   */
  public static void setRemoteControl(RemoteMsg message, RemoteControl value) {
    message.remoteControl_ = value;
  }

  /** The builders live outside the message classes, where the protected parent type cannot be named. */
  public static AbstractMessage.BuilderParent builderParent(Object parent) {
    // An unchecked cast: a parent object of any other type throws ClassCastException here.
    return (AbstractMessage.BuilderParent) parent;
  }

  /** Whether nested field builders are created eagerly (the runtime's test switch). */
  static boolean useFieldBuilders() {
    // Reads GeneratedMessage's protected static flag; when it is set, newBuilderForType below
    // creates the nested field builders up front.
    return alwaysUseFieldBuilders;
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return RemoteProto.remoteMsgDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the five accessor stems to RemoteMsg and RemoteMsgBuilder on first use.
    return RemoteProto.remoteMsgFieldAccessors
        .ensureFieldAccessorsInitialized(
            RemoteMsg.class, (Class) RemoteMsgBuilder.class);
  }

  /**
   * Kind codes 0 to 48 for the type field; UNRECOGNIZED stands for all other numbers.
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
     * Ordinal 49, past the last descriptor index 48.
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


    public final int getNumber() {
      // UNRECOGNIZED reports an error and returns 0, the UNKNOWN number.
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
      // Maps 0 through 48 one to one; 49 and above, or negatives, give null, which getType turns
      // into UNRECOGNIZED.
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
     * Lookup map the runtime uses for this enum, created once.
     */
    private static final Internal.EnumLiteMap<
        Type> internalValueMap =
          new RemoteMsgTypeMap();

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Ordinal 49 has no descriptor entry, so UNRECOGNIZED is refused before indexing.
      if (this == UNRECOGNIZED) {
        Failures.fail(
            "Can't get the descriptor of an unrecognized enum value.");
        return null;
      }
      // Index by ordinal: APP_BUTTON, ordinal 6, gets the seventh value, which is also numbered 6.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // The only enum type RemoteMsg declares in the schema, at index 0.
      return RemoteMsg.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * values() cached once; VALUES[48] is SET_ANTI_THEFT.
     */
    private static final Type[] VALUES = values();

    public static Type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Descriptors of other enums are reported and answered with null.
      if (desc.getType() != getDescriptor()) {
        ErrorLogger.error(
          "EnumValueDescriptor is not for this type.");
        return null;
      }
      // Index -1 lies outside the declared values; otherwise the index equals the ordinal, so 5
      // gives REMOTE_CONTROL.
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
   * Presence bits for the two submessage fields, 0x1 for ack and 0x2 for remote_control; the
   * scalar fields have no bits and are judged by value.
   */
  private int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  /**
   * uint64 held in a signed long and written as unsigned.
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
   * Raw Type number, kept as read so unknown kinds survive a round trip.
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
  public static int typeOf(RemoteMsg message) {
    // Static form of getTypeValue that takes the message as an argument.
    return message.type_;
  }

  /**
   * <code>RemoteMsg.Type type = 2;</code>
   * @return The type.
   */
  public Type getType() {
    // Unknown numbers read as UNRECOGNIZED rather than null.
    Type result = Type.forNumber(type_);
    return result == null ? Type.UNRECOGNIZED : result;
  }

  public static final int ACK_FIELD_NUMBER = 3;
  /**
   * Null until set; presence is decided by bit 0x1, not by this reference.
   */
  private Ack ack_;
  /**
   * <code>Ack ack = 3;</code>
   * @return Whether the ack field is set.
   */
  public boolean hasAck() {
    // Tests the bit only, so an Ack held without the bit counts as absent.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>Ack ack = 3;</code>
   * @return The ack.
   */
  public Ack getAck() {
    // Never null: an absent reference gives the shared default Ack, whose fields are all zero.
    return ack_ == null ? Ack.getDefaultInstance() : ack_;
  }
  /**
   * <code>Ack ack = 3;</code>
   */
  public AckOrBuilder getAckOrBuilder() {
    // Returns the same object as getAck, since a message is also its own OrBuilder view.
    return ack_ == null ? Ack.getDefaultInstance() : ack_;
  }

  public static final int REMOTE_CONTROL_FIELD_NUMBER = 4;
  /**
   * Null until set; presence is bit 0x2.
   */
  private RemoteControl remoteControl_;
  /**
   * <code>RemoteControl remote_control = 4;</code>
   * @return Whether the remoteControl field is set.
   */
  public boolean hasRemoteControl() {
    // Bit test only, as with hasAck.
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>RemoteControl remote_control = 4;</code>
   * @return The remoteControl.
   */
  public RemoteControl getRemoteControl() {
    // Falls back to the default RemoteControl, so fields can be read without a presence check, but
    // only hasRemoteControl tells absent apart from all-zero.
    return remoteControl_ == null ? RemoteControl.getDefaultInstance() : remoteControl_;
  }
  /**
   * <code>RemoteControl remote_control = 4;</code>
   */
  public RemoteControlOrBuilder getRemoteControlOrBuilder() {
    return remoteControl_ == null ? RemoteControl.getDefaultInstance() : remoteControl_;
  }

  public static final int APP_BUTTON_FIELD_NUMBER = 5;
  /**
   * Raw AppButton.Type number; 0, NONE, is the unset value.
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
  public static int appButtonOf(RemoteMsg message) {
    // Static form of getAppButtonValue that takes the message as an argument.
    return message.appButton_;
  }

  /**
   * <code>AppButton.Type app_button = 5;</code>
   * @return The appButton.
   */
  public AppButton.Type getAppButton() {
    // Resolved against AppButton's enum; unknown numbers become AppButton.Type.UNRECOGNIZED.
    AppButton.Type result = AppButton.Type.forNumber(appButton_);
    return result == null ? AppButton.Type.UNRECOGNIZED : result;
  }

  /**
   * Three-state cache, put at -1 by the constructors.
   */
  private byte memoizedIsInitialized;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Proto3 messages have no required fields, the nested ones included, so no recursive check is
    // needed and the first call stores 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields go out in number order 1 to 5, then unknown fields. Scalars are skipped at zero, but
    // each submessage is written whenever its bit is set, even if empty: a present default Ack
    // comes out as 1A 00, tag plus zero length.
    if (id_ != 0L) {
      output.writeUInt64(1, id_);
    }
    if (type_ != Type.UNKNOWN.getNumber()) {
      output.writeEnum(2, type_);
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      // writeMessage emits the tag, then the nested size from getSerializedSize, then the nested
      // bytes, so each nested size must match what the nested writeTo produces.
      output.writeMessage(3, getAck());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(4, getRemoteControl());
    }
    // Compares with NONE's number 0, so only a non-default button is written, as tag 28 followed
    // by the number.
    if (appButton_ != AppButton.Type.NONE.getNumber()) {
      output.writeEnum(5, appButton_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // Returns the cached size after the first call; the conditions below match writeTo's one for
    // one.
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
    // computeMessageSize counts tag, length varint and body: a present Ack holding FAIL and id 5
    // costs 1 + 1 + 4 = 6 bytes.
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(3, getAck());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      // Same for remote_control: a nested RemoteControl of 11 bytes costs 13, one tag byte, one
      // length byte and the body.
      size += CodedOutputStream
        .computeMessageSize(4, getRemoteControl());
    }
    if (appButton_ != AppButton.Type.NONE.getNumber()) {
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
    if (!(obj instanceof RemoteMsg)) {
      return super.equals(obj);
    }
    RemoteMsg other = (RemoteMsg) obj;

    // Scalars are compared by raw value; for each submessage presence must agree first and
    // contents are compared only when present, so two messages that both lack ack match there
    // whatever ack_ holds.
    if (getId()
        != other.getId()) return false;
    if (type_ != other.type_) return false;
    if (hasAck() != other.hasAck()) return false;
    if (hasAck()) {
      if (!getAck()
          .equals(other.getAck())) return false;
    }
    if (hasRemoteControl() != other.hasRemoteControl()) return false;
    if (hasRemoteControl()) {
      if (!getRemoteControl()
          .equals(other.getRemoteControl())) return false;
    }
    // Raw button numbers, like type_ above.
    if (appButton_ != other.appButton_) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int hash = memoizedHashCode;
    if (hash != 0) {
      return hash;
    }
    // Scalars are always mixed in, submessages only when their bit is set, matching what equals
    // compares.
    hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getId());
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + type_;
    if (hasAck()) {
      // Same 37 and 53 pattern as the scalars, with the nested message's own hash added last.
      hash = ((37 * hash) + ACK_FIELD_NUMBER) * 53;
      hash = getAck().hashCode() + hash;
    }
    if (hasRemoteControl()) {
      hash = ((37 * hash) + REMOTE_CONTROL_FIELD_NUMBER) * 53;
      hash = getRemoteControl().hashCode() + hash;
    }
    // The button is mixed in unconditionally, since equals compares it unconditionally.
    hash = ((37 * hash) + APP_BUTTON_FIELD_NUMBER) * 53 + appButton_;
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Parsing of every form goes through PARSER.
   */
  public static RemoteMsg parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteMsg parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoteMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoteMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RemoteMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoteMsg parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static RemoteMsg parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Length-prefixed variant, for several envelopes written one after another on one stream.
   */
  public static RemoteMsg parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RemoteMsg parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RemoteMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static RemoteMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public RemoteMsgBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Fresh empty builder taken from the default instance.
   */
  public static RemoteMsgBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Merges the prototype, submessages included, into a fresh builder.
   */
  public static RemoteMsgBuilder newBuilder(RemoteMsg prototype) {
    RemoteMsgBuilder builder = DEFAULT_INSTANCE.toBuilder();
    builder.mergeFrom(prototype);
    return builder;
  }
  @Override
  public RemoteMsgBuilder toBuilder() {
    // The default instance has nothing to merge.
    if (this == DEFAULT_INSTANCE) {
      return new RemoteMsgBuilder();
    }
    RemoteMsgBuilder builder = new RemoteMsgBuilder();
    builder.mergeFrom(this);
    return builder;
  }

  @Override
  public RemoteMsgBuilder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    // Builder attached to a parent, with type and button reset to 0; when the runtime flag is set,
    // the two nested field builders are created eagerly.
    RemoteMsgBuilder builder = new RemoteMsgBuilder(parent);
    builder.typeValue_ = 0;
    builder.appButtonValue = 0;
    if (alwaysUseFieldBuilders) {
      builder.getAckFieldBuilder();
      builder.getRemoteControlFieldBuilder();
    }
    return builder;
  }

  /**
   * Shared default envelope returned by getDefaultInstance and getDefaultInstanceForType.
   */
  private static final RemoteMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RemoteMsg();
  }

  public static RemoteMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single parser instance for every parse entry point, created after DEFAULT_INSTANCE.
   */
  private static final Parser<RemoteMsg>
      PARSER = new RemoteMsgParser();

  public static Parser<RemoteMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<RemoteMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public RemoteMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
}
