/*
 * Holds one robot-to-app message and converts it to and from protobuf wire bytes. The message has
 * five fields: a 64-bit t, a string dp, a 32-bit id, an enum type and raw result bytes. The nested
 * Type enum maps wire numbers 0, 1 and 2 to constants, and getType reports any other number as
 * UNRECOGNIZED. The raw number stays in type_ and is written back unchanged. Builder code fills
 * fields through the static setters, parsing goes through the one PARSER made in the static block,
 * and size and hash code are cached on first use.
 */
package com.zenreno.internal.common.mqtt.bean;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlinx.coroutines.o00000O;

import app.mqtt.proto.RobotToAppMsgParser;

import app.logging.Logger2;

/**
 * Protobuf type {@code RobotToAppMsg}
 */
public final class MessageProto$RobotToAppMsg extends
        GeneratedMessage implements
        MessageProto$RobotToAppMsgOrBuilder {
    /**
     * Shared all-defaults message, with type UNKNOWN and every other field zero or empty.
     */
    private static final MessageProto$RobotToAppMsg DEFAULT_INSTANCE;
    /**
     * Single parser behind every parseFrom overload; it is assigned once in the static block.
     */
    private static final Parser<MessageProto$RobotToAppMsg> PARSER;
    static {
        // Fails class loading when the protobuf runtime is incompatible with the version given
        // here; it runs before the default instance is created.
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC, /* major= */ 4, /* minor= */ 29, /* patch= */ 3,
                /* suffix= */ "",
                MessageProto$RobotToAppMsg.class.getName());
        // Built with the private no-arg constructor, so all fields hold their defaults.
        DEFAULT_INSTANCE = new MessageProto$RobotToAppMsg();
        PARSER = new RobotToAppMsgParser();
    }
    private static final long serialVersionUID = 0L;

    // Use RobotToAppMsg.newBuilder() to construct.
    private MessageProto$RobotToAppMsg(GeneratedMessage.Builder<?> builder) {
        // The superclass takes the builder's state; the field initializers for t_, dp_, id_ and
        // type_ run right after this call.
        super(builder);
        // result_ has no initializer, so it is set here; writeTo and getSerializedSize call
        // isEmpty on it.
        this.result_ = ByteString.EMPTY;
        this.memoizedIsInitialized = -1;
    }

    /**
     * Public way for builder code to create a message; it reuses the private constructor.
     */
    public MessageProto$RobotToAppMsg(RobotToAppMsgBuilder builder) {
        this((GeneratedMessage.Builder) builder);
    }

    /**
     * Called only from the static block; type_ 0 corresponds to UNKNOWN.
     */
    private MessageProto$RobotToAppMsg() {
        result_ = ByteString.EMPTY;
        memoizedIsInitialized = -1;
        dp_ = "";
        type_ = 0;
        result_ = ByteString.EMPTY;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MessageProtoDescriptors.robotToAppMsgDescriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Sets up the reflective accessors for this class and its builder on the first call and
        // reuses them afterwards.
        return MessageProtoDescriptors.robotToAppMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(MessageProto$RobotToAppMsg.class, RobotToAppMsgBuilder.class);
    }

    /**
     * Protobuf enum {@code RobotToAppMsg.Type}
     */
    public enum Type
            implements ProtocolMessageEnum {
        /**
         * <code>UNKNOWN = 0;</code>
         */
        UNKNOWN(0),
        /**
         * <code>RPC = 1;</code>
         */
        RPC(1),
        /**
         * <code>BROADCAST = 2;</code>
         */
        BROADCAST(2),
        /**
         * Stands for any wire number outside 0 to 2. It has no wire number of its own, and -1 only
         * fills the constructor argument.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>UNKNOWN = 0;</code>
         */
        public static final int UNKNOWN_VALUE = 0;
        /**
         * <code>RPC = 1;</code>
         */
        public static final int RPC_VALUE = 1;
        /**
         * <code>BROADCAST = 2;</code>
         */
        public static final int BROADCAST_VALUE = 2;

        static {
            // Checks the runtime version again when the enum class itself is loaded.
            RuntimeVersion.validateProtobufGencodeVersion(
                    RuntimeVersion.RuntimeDomain.PUBLIC, /* major= */ 4, /* minor= */ 29, /* patch= */ 3,
                    /* suffix= */ "",
                    Type.class.getName());
        }

        public final int getNumber() {
            // This throws for UNRECOGNIZED, because it has no number on the wire.
            if (this == UNRECOGNIZED) {
                // Logs the message through Logger2 before throwing, so the misuse also shows up in
                // the log.
                Logger2.error(
                        "Can't get the number of an unknown enum value.");
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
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
            // Kept for callers of the older name; it returns the same result as forNumber.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static Type forNumber(int value) {
            // Returns null for any other number, for example 7; getType turns that null into
            // UNRECOGNIZED.
            switch (value) {
                case 0: return UNKNOWN;
                case 1: return RPC;
                case 2: return BROADCAST;
                default: return null;
            }
        }

        /**
         * Lookup table from numbers to constants, handed to the protobuf runtime.
         */
        public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                Type> internalValueMap =
                new RobotToAppMsgTypeMap();

        /**
         * Maps a descriptor value back to its constant. A descriptor from another enum is logged
         * and gives null, and index -1 gives UNRECOGNIZED.
         */
        public static Type valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                Logger2.error(
                        "EnumValueDescriptor is not for this type.");
                return null;
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            // Indexing VALUES works only while the constants are declared in the same order as the
            // descriptor's values; reordering them would map indices to the wrong constants.
            return VALUES[desc.getIndex()];
        }

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // For UNRECOGNIZED this throws.
            if (this == UNRECOGNIZED) {
                o00000O.OooOO0O(
                        "Can't get the descriptor of an unrecognized enum value.");
                return null;
            }
            // Looks up by ordinal, which also depends on the declaration order matching the
            // descriptor.
            return getDescriptor().getValues().get(ordinal());
        }
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Takes the first enum declared in the message descriptor, so Type must stay the
            // message's first nested enum.
            return MessageProto$RobotToAppMsg.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Copy of values() made once so that valueOf does not allocate an array on every call;
         * UNRECOGNIZED is its last entry.
         */
        private static final Type[] VALUES = values();

        /**
         * Wire number for this constant, or -1 for UNRECOGNIZED.
         */
        private final int value;

        Type(int value) {
            this.value = value;
        }

    }

    // Field numbers
    public static final int T_FIELD_NUMBER = 1;
    public static final int DP_FIELD_NUMBER = 2;
    public static final int ID_FIELD_NUMBER = 3;
    public static final int TYPE_FIELD_NUMBER = 4;
    public static final int RESULT_FIELD_NUMBER = 5;
    /**
     * A field at its default (0, empty, or type UNKNOWN) is left out of the wire form by writeTo.
     */
    private long t_ = 0L;
    /**
     * Holds either a String or a UTF-8 ByteString; it is volatile so that a cached conversion is
     * seen by every thread.
     */
    private volatile Object dp_ = "";
    private int id_ = 0;
    /**
     * Raw wire number, kept even when no Type constant matches it.
     */
    private int type_ = 0;
    /**
     * Raw bytes with no UTF-8 check.
     */
    private ByteString result_;
    public long getT() {
        return t_;
    }

    /**
     * Decodes a held ByteString as UTF-8 once and stores the String back for later calls.
     */
    public String getDp() {
        Object ref = dp_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            dp_ = s;
            return s;
        }
    }
    /**
     * Encodes a held String to UTF-8 once and caches the ByteString; a later getDp switches it
     * back.
     */
    public ByteString getDpBytes() {
        Object ref = dp_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            dp_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public int getId() {
        return id_;
    }

    /**
     * <code>.RobotToAppMsg.Type type = 4;</code>
     * @return The enum numeric value on the wire for type.
     */
    public int getTypeValue() {
        return type_;
    }
    /**
     * <code>.RobotToAppMsg.Type type = 4;</code>
     * @return The type.
     */
    public Type getType() {
        // Example: type_=2 gives BROADCAST, while type_=7 gives UNRECOGNIZED and getTypeValue
        // still returns 7.
        Type result = Type.forNumber(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    /**
     * Returned as stored, without copying or checking.
     */
    public ByteString getResult() {
        return result_;
    }

    /**
     * Cache for isInitialized: -1 unknown, 1 true, 0 false.
     */
    private byte memoizedIsInitialized;
    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the check can only end in true; the first call
        // stores 1.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes fields in field-number order and skips defaults; for example, id_=0 writes
        // nothing for field 3.
        if (t_ != 0L) {
            output.writeInt64(1, t_);
        }
        if (!isStringEmpty(dp_)) {
            writeString(output, 2, dp_);
        }
        if (id_ != 0) {
            output.writeInt32(3, id_);
        }
        // UNKNOWN's number is 0, so this skips only the default; an unmatched number such as 7 is
        // still written as it stands.
        if (type_ != Type.UNKNOWN.getNumber()) {
            output.writeEnum(4, type_);
        }
        if (!result_.isEmpty()) {
            output.writeBytes(5, result_);
        }
        // Unknown fields from parsing are written back, so extra data survives a round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed and is reused afterwards, so each branch here
        // must match the matching branch in writeTo.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (t_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(1, t_);
        }
        if (!isStringEmpty(dp_)) {
            size += GeneratedMessage.computeStringSize(2, dp_);
        }
        if (id_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(3, id_);
        }
        // An enum is sized like an int32 varint: BROADCAST (2) costs 1 tag byte plus 1 value byte,
        // 2 in total.
        if (type_ != Type.UNKNOWN.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(4, type_);
        }
        // Example: four result bytes cost 1 tag byte, 1 length byte and 4 data bytes, 6 in total.
        if (!result_.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(5, result_);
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
        // An object of another type falls back to the superclass comparison instead of returning
        // false.
        if (!(obj instanceof MessageProto$RobotToAppMsg)) {
            return super.equals(obj);
        }
        MessageProto$RobotToAppMsg other = (MessageProto$RobotToAppMsg) obj;

        if (getT()
                != other.getT()) return false;
        // Compares decoded text, so String and ByteString forms of the same dp are equal.
        if (!getDp()
                .equals(other.getDp())) return false;
        if (getId()
                != other.getId()) return false;
        // Compares raw numbers, so messages holding 7 and 8 are not equal even though getType
        // gives UNRECOGNIZED for both.
        if (type_ != other.type_) return false;
        if (!getResult()
                .equals(other.getResult())) return false;
        // Unknown fields take part too, so different extra wire data makes messages unequal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Cached after the first call; a hash that works out to 0 is recomputed each time.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + T_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getT());
        hash = (37 * hash) + DP_FIELD_NUMBER;
        hash = (53 * hash) + getDp().hashCode();
        hash = (37 * hash) + ID_FIELD_NUMBER;
        hash = (53 * hash) + getId();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        // Uses the raw number, as equals does, so equal messages keep equal hashes.
        hash = (53 * hash) + type_;
        hash = (37 * hash) + RESULT_FIELD_NUMBER;
        hash = (53 * hash) + getResult().hashCode();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The in-memory overloads report malformed input as InvalidProtocolBufferException; the
     * optional registry is passed on to the parser.
     */
    public static MessageProto$RobotToAppMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MessageProto$RobotToAppMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MessageProto$RobotToAppMsg parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MessageProto$RobotToAppMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MessageProto$RobotToAppMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MessageProto$RobotToAppMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream overloads go through parseWithIOException, so all failures surface as
     * IOException.
     */
    public static MessageProto$RobotToAppMsg parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input);
    }
    public static MessageProto$RobotToAppMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed message, so several messages can follow each other in one stream.
     */
    public static MessageProto$RobotToAppMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessage
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static MessageProto$RobotToAppMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static MessageProto$RobotToAppMsg parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input);
    }
    public static MessageProto$RobotToAppMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public RobotToAppMsgBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the default instance, whose toBuilder returns an empty builder.
     */
    public static RobotToAppMsgBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static RobotToAppMsgBuilder newBuilder(MessageProto$RobotToAppMsg prototype) {
        // Makes an empty builder, then copies the prototype's fields in through mergeFromMsg.
        RobotToAppMsgBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeFromMsg(prototype);
        return builder;
    }

    @Override
    public RobotToAppMsgBuilder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        if (this == DEFAULT_INSTANCE) {
            return new RobotToAppMsgBuilder();
        }
        RobotToAppMsgBuilder builder = new RobotToAppMsgBuilder();
        builder.mergeFromMsg(this);
        return builder;
    }

    @Override
    public RobotToAppMsgBuilder newBuilderForType(
            AbstractMessage.BuilderParent parent) {
        // Builder tied to a parent builder, with dp, type and result set to their defaults
        // explicitly.
        RobotToAppMsgBuilder builder = new RobotToAppMsgBuilder(parent);
        builder.dp_ = "";
        builder.type_ = 0;
        builder.result_ = ByteString.EMPTY;
        return builder;
    }
    public static MessageProto$RobotToAppMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<MessageProto$RobotToAppMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<MessageProto$RobotToAppMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public MessageProto$RobotToAppMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    // Direct field access for the builder.
    public static Object getDpRaw(MessageProto$RobotToAppMsg msg) {
        // Returns the field as held, String or ByteString, without converting it.
        return msg.dp_;
    }

    /**
     * Returns the stored number without mapping it to a Type.
     */
    public static int getTypeRaw(MessageProto$RobotToAppMsg msg) {
        return msg.type_;
    }

    /**
     * Accepts any Object, but getDp and getDpBytes handle only a String or a ByteString. Like the
     * other setters, call it only before size or hash has been cached.
     */
    public static void setDp(MessageProto$RobotToAppMsg msg, Object dp_) {
        msg.dp_ = dp_;
    }

    public static void setId(MessageProto$RobotToAppMsg msg, int id_) {
        msg.id_ = id_;
    }

    public static void setT(MessageProto$RobotToAppMsg msg, long t_) {
        msg.t_ = t_;
    }

    /**
     * Passing null here makes writeTo and getSerializedSize throw NullPointerException.
     */
    public static void setResult(MessageProto$RobotToAppMsg msg, ByteString result_) {
        msg.result_ = result_;
    }

    /**
     * Stores any int; numbers outside 0 to 2 read back as UNRECOGNIZED through getType but are
     * still written as they stand.
     */
    public static void setType(MessageProto$RobotToAppMsg msg, int type_) {
        msg.type_ = type_;
    }

    // Exposes the protected UTF-8 check to the builder.
    public static void access$300(ByteString string) throws IllegalArgumentException {
        // Throws IllegalArgumentException when the bytes are not valid UTF-8.
        AbstractMessageLite.checkByteStringIsUtf8(string);
    }

}
