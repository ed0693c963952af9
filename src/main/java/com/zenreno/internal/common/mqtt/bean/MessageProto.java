/*
 * Defines the protobuf messages `AppToRobotMsg` and `RobotToAppMsg`, each with a shared default
 * instance, a parser, field getters, wire encoding, equality and hashing. Callers build them
 * through `AppToRobotMsgBuilder` and `RobotToAppMsgBuilder`, which write the private fields via
 * the static setters and raw getters at the end of each class. String fields hold either a
 * `String` or a `ByteString` and convert lazily to whichever form a getter asks for. `writeTo` and
 * `getSerializedSize` skip every field still at its default, and both the size and the hash are
 * memoized after their first computation.
 */
package com.zenreno.internal.common.mqtt.bean;

import app.logging.Logger2;
import app.mqtt.proto.AppToRobotMsgBuilder;
import app.mqtt.proto.AppToRobotMsgParser;
import app.mqtt.proto.RobotToAppMsgParser;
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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RuntimeVersion;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import checks.Failures;

/**
 * Generated protocol classes of MessageProto, one nested class per message.
 */
public final class MessageProto {
    /**
     * Only a namespace for the nested types.
     */
    private MessageProto() {
    }

/**
 * Declares no accessors of its own, so `AppToRobotMsg`'s getters are reached only through the
 * class.
 */
public interface AppToRobotMsgOrBuilder extends
        MessageOrBuilder {

}

/**
 * Protobuf type {@code AppToRobotMsg}
 */
public static final class AppToRobotMsg extends
        GeneratedMessage implements
        AppToRobotMsgOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Empty message shared by every caller of `getDefaultInstance`. `toBuilder` checks for it by
     * identity.
     */
    private static final AppToRobotMsg DEFAULT_INSTANCE;
    private static final Parser<AppToRobotMsg> PARSER;

    // Use AppToRobotMsg.newBuilder() to construct.
    private AppToRobotMsg(GeneratedMessage.Builder<?> builder) {
        // Instance field initializers have already run here, so `t_`, `dp_`, `id_`, `endpoint_`
        // and `nonce_` hold defaults. `method_` has no initializer and must be set here, because
        // `writeTo`, `getSerializedSize` and `equals` use it unguarded.
        super(builder);
        this.method_ = ByteString.EMPTY;
        this.memoizedIsInitialized = -1;
    }

    public AppToRobotMsg(AppToRobotMsgBuilder builder) {
        // The cast picks the private `GeneratedMessage.Builder` overload rather than calling this
        // constructor again.
        this((GeneratedMessage.Builder) builder);
    }

    // Field numbers
    public static final int T_FIELD_NUMBER = 1;
    public static final int DP_FIELD_NUMBER = 2;
    public static final int ID_FIELD_NUMBER = 3;
    public static final int ENDPOINT_FIELD_NUMBER = 4;
    public static final int NONCE_FIELD_NUMBER = 5;
    public static final int METHOD_FIELD_NUMBER = 6;
    /**
     * `dp_`, `endpoint_` and `nonce_` hold a `String` or a `ByteString`. They are volatile so that
     * the converted form one thread's getter stores is seen by other threads. Either form decodes
     * to the same text, so a racing overwrite does no harm.
     */
    private long t_ = 0L;
    private volatile Object dp_ = "";
    private int id_ = 0;
    private volatile Object endpoint_ = "";
    private volatile Object nonce_ = "";
    private ByteString method_;
    /**
     * -1 means not yet checked, 1 means initialized, 0 means not initialized.
     */
    private byte memoizedIsInitialized;
    static {
        // Checks the linked protobuf runtime against the version these classes need before
        // `DEFAULT_INSTANCE` exists, so a mismatch fails class loading.
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC, /* major= */ 4, /* minor= */ 29, /* patch= */ 3,
                /* suffix= */ "",
                AppToRobotMsg.class.getName());
        DEFAULT_INSTANCE = new AppToRobotMsg();
        // A single parser instance is shared by every `parseFrom` overload and by
        // `getParserForType`.
        PARSER = new AppToRobotMsgParser();
    }
    /**
     * Used once, for `DEFAULT_INSTANCE`. All fields end at their defaults: zero, empty text and
     * empty bytes.
     */
    private AppToRobotMsg() {
        method_ = ByteString.EMPTY;
        memoizedIsInitialized = -1;
        dp_ = "";
        endpoint_ = "";
        nonce_ = "";
        method_ = ByteString.EMPTY;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MessageProtoDescriptors.appToRobotMsgDescriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The reflective accessor table is filled on first use. It pairs the message with
        // `AppToRobotMsgBuilder`, so both classes must agree on field names.
        return MessageProtoDescriptors.appToRobotMsgAccessorTable
                .ensureFieldAccessorsInitialized(AppToRobotMsg.class, (Class) AppToRobotMsgBuilder.class);
    }

    public long getT() {
        return t_;
    }

    public String getDp() {
        // After parsing, `dp_` usually holds bytes. The first call decodes them as UTF-8 and
        // caches the `String`, so later calls skip decoding; for example, the bytes of "ab" become
        // "ab" once.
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
    public ByteString getDpBytes() {
        // The reverse of `getDp`: it caches the UTF-8 encoding in place of the `String`. Calls
        // that alternate between the two getters re-convert each time.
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

    public String getEndpoint() {
        // Same lazy `String`/`ByteString` swap as `getDp`.
        Object ref = endpoint_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            endpoint_ = s;
            return s;
        }
    }
    public ByteString getEndpointBytes() {
        Object ref = endpoint_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            endpoint_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public String getNonce() {
        // Same lazy `String`/`ByteString` swap as `getDp`.
        Object ref = nonce_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            nonce_ = s;
            return s;
        }
    }
    public ByteString getNonceBytes() {
        Object ref = nonce_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            nonce_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public ByteString getMethod() {
        // Raw bytes with no UTF-8 check or conversion. Every constructor sets it, so it is
        // non-null unless `setMethod` is given null.
        return method_;
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the first call stores 1 and every call returns
        // true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields go out in field-number order, and any field at its default (0, empty text, empty
        // bytes) is omitted. A message with all defaults writes only its unknown fields, possibly
        // zero bytes.
        if (t_ != 0L) {
            output.writeInt64(1, t_);
        }
        // `isStringEmpty` accepts either stored form, so no conversion is forced here.
        if (!isStringEmpty(dp_)) {
            writeString(output, 2, dp_);
        }
        if (id_ != 0) {
            output.writeInt32(3, id_);
        }
        if (!isStringEmpty(endpoint_)) {
            writeString(output, 4, endpoint_);
        }
        if (!isStringEmpty(nonce_)) {
            writeString(output, 5, nonce_);
        }
        if (!method_.isEmpty()) {
            output.writeBytes(6, method_);
        }
        // Unknown fields kept from parsing are re-emitted, so fields this class does not declare
        // survive a parse-and-write round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not computed. For example, `t_`=5 and `dp_`="ab" with the rest at defaults
        // gives 2 bytes (tag plus one-byte varint) plus 4 bytes (tag, length, two bytes), so 6.
        // The checks must mirror `writeTo`'s, or buffers sized from this value will be wrong.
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
        // A negative `id_` costs 11 bytes: a one-byte tag plus a 10-byte varint, because negative
        // int32 values are sign-extended to 64 bits on the wire.
        if (id_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(3, id_);
        }
        if (!isStringEmpty(endpoint_)) {
            size += GeneratedMessage.computeStringSize(4, endpoint_);
        }
        if (!isStringEmpty(nonce_)) {
            size += GeneratedMessage.computeStringSize(5, nonce_);
        }
        if (!method_.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(6, method_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Any other type is left to the superclass. Comparing through the getters makes a
        // `String`-held field equal to a `ByteString`-held one with the same text.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AppToRobotMsg)) {
            return super.equals(obj);
        }
        AppToRobotMsg other = (AppToRobotMsg) obj;

        if (getT()
                != other.getT()) return false;
        if (!getDp()
                .equals(other.getDp())) return false;
        if (getId()
                != other.getId()) return false;
        if (!getEndpoint()
                .equals(other.getEndpoint())) return false;
        if (!getNonce()
                .equals(other.getNonce())) return false;
        if (!getMethod()
                .equals(other.getMethod())) return false;
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero marks "not computed", so a hash that works out to exactly 0 is recomputed on each
        // call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The descriptor, each field number and each value are mixed with fixed multipliers. It
        // uses the same getters as `equals`, so equal messages hash alike.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + T_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getT());
        hash = (37 * hash) + DP_FIELD_NUMBER;
        hash = (53 * hash) + getDp().hashCode();
        hash = (37 * hash) + ID_FIELD_NUMBER;
        hash = (53 * hash) + getId();
        hash = (37 * hash) + ENDPOINT_FIELD_NUMBER;
        hash = (53 * hash) + getEndpoint().hashCode();
        hash = (37 * hash) + NONCE_FIELD_NUMBER;
        hash = (53 * hash) + getNonce().hashCode();
        hash = (37 * hash) + METHOD_FIELD_NUMBER;
        hash = (53 * hash) + getMethod().hashCode();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The in-memory overloads throw `InvalidProtocolBufferException` on malformed or truncated
     * input.
     */
    public static AppToRobotMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static AppToRobotMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AppToRobotMsg parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static AppToRobotMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AppToRobotMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static AppToRobotMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through `parseWithIOException`, so an I/O failure of the stream surfaces
     * as an `IOException`, not a protocol error.
     */
    public static AppToRobotMsg parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input);
    }
    public static AppToRobotMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes. It returns null when the stream
     * is already at its end, so callers can read messages until null.
     */
    public static AppToRobotMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessage
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static AppToRobotMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static AppToRobotMsg parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input);
    }
    public static AppToRobotMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public AppToRobotMsgBuilder newBuilderForType() { return newBuilder(); }
    public static AppToRobotMsgBuilder newBuilder() {
        // `DEFAULT_INSTANCE.toBuilder` hits the identity check and returns a fresh empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static AppToRobotMsgBuilder newBuilder(AppToRobotMsg prototype) {
        AppToRobotMsgBuilder builder = DEFAULT_INSTANCE.toBuilder();
        // The builder starts empty and takes its values only from `prototype`.
        builder.mergeFrom(prototype);
        return builder;
    }

    @Override
    public AppToRobotMsgBuilder toBuilder() {
        // Nothing to copy from the default instance, so the merge is skipped.
        if (this == DEFAULT_INSTANCE) {
            return new AppToRobotMsgBuilder();
        }
        AppToRobotMsgBuilder builder = new AppToRobotMsgBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public AppToRobotMsgBuilder newBuilderForType(
            AbstractMessage.BuilderParent parent) {
        AppToRobotMsgBuilder builder = new AppToRobotMsgBuilder(parent);
        // Builders attached to a parent get their text and bytes fields reset explicitly after
        // construction.
        builder.dataPoints = "";
        builder.endpoint = "";
        builder.nonce = "";
        builder.method = ByteString.EMPTY;
        return builder;
    }
    public static AppToRobotMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<AppToRobotMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<AppToRobotMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public AppToRobotMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    // Direct field access for the builder.
    public static void setT(AppToRobotMsg msg, long t_) {
        // The setters below bypass the getters. They do not clear `memoizedSize` or
        // `memoizedHashCode`, so a value set after either was computed is not reflected by them.
        msg.t_ = t_;
    }

    public static Object getDpRaw(AppToRobotMsg msg) {
        return msg.dp_;
    }

    public static Object getEndpointRaw(AppToRobotMsg msg) {
        return msg.endpoint_;
    }

    public static Object getNonceRaw(AppToRobotMsg msg) {
        return msg.nonce_;
    }

    public static void setDp(AppToRobotMsg msg, Object dp_) {
        // Only a `String` or a `ByteString` may be stored. Anything else makes `getDp` and
        // `getDpBytes` fail their casts.
        msg.dp_ = dp_;
    }

    public static void setId(AppToRobotMsg msg, int id_) {
        msg.id_ = id_;
    }

    public static void setEndpoint(AppToRobotMsg msg, Object endpoint_) {
        msg.endpoint_ = endpoint_;
    }

    public static void setMethod(AppToRobotMsg msg, ByteString method_) {
        // A null here would make `writeTo` and `getSerializedSize` throw `NullPointerException`.
        msg.method_ = method_;
    }

    public static void setNonce(AppToRobotMsg msg, Object nonce_) {
        msg.nonce_ = nonce_;
    }

    // Exposes the protected UTF-8 check to the builder.
    public static void access$000(ByteString string) throws IllegalArgumentException {
        // Throws `IllegalArgumentException` when the bytes are not valid UTF-8, letting the
        // builder reject them before they reach a text field. The three methods are identical.
        AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    public static void access$100(ByteString string) throws IllegalArgumentException {
        AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    public static void access$200(ByteString string) throws IllegalArgumentException {
        AbstractMessageLite.checkByteStringIsUtf8(string);
    }

}

/**
 * Like `AppToRobotMsgOrBuilder`, it declares no accessors.
 */
public interface RobotToAppMsgOrBuilder extends
        MessageOrBuilder {

}

/**
 * Protobuf type {@code RobotToAppMsg}
 */
public static final class RobotToAppMsg extends
        GeneratedMessage implements
        RobotToAppMsgOrBuilder {
    private static final RobotToAppMsg DEFAULT_INSTANCE;
    private static final Parser<RobotToAppMsg> PARSER;
    static {
        // Same runtime check as in `AppToRobotMsg`, done before this class's default instance and
        // parser are created.
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC, /* major= */ 4, /* minor= */ 29, /* patch= */ 3,
                /* suffix= */ "",
                RobotToAppMsg.class.getName());
        DEFAULT_INSTANCE = new RobotToAppMsg();
        PARSER = new RobotToAppMsgParser();
    }
    private static final long serialVersionUID = 0L;

    // Use RobotToAppMsg.newBuilder() to construct.
    private RobotToAppMsg(GeneratedMessage.Builder<?> builder) {
        // As in `AppToRobotMsg`, `result_` has no initializer and must be set here for `writeTo`,
        // `getSerializedSize` and `equals`.
        super(builder);
        this.result_ = ByteString.EMPTY;
        this.memoizedIsInitialized = -1;
    }

    public RobotToAppMsg(RobotToAppMsgBuilder builder) {
        // The cast selects the private builder constructor instead of recursing.
        this((GeneratedMessage.Builder) builder);
    }

    private RobotToAppMsg() {
        // Used once, for `DEFAULT_INSTANCE`; `type_` 0 is `UNKNOWN`.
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
        // The accessor table is filled on first use and pairs the message with
        // `RobotToAppMsgBuilder`.
        return MessageProtoDescriptors.robotToAppMsgAccessorTable
                .ensureFieldAccessorsInitialized(RobotToAppMsg.class, (Class) RobotToAppMsgBuilder.class);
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
         * Not a wire value. It stands for any received number the enum does not list, so `getType`
         * never returns null. It is never written, because `writeTo` uses the raw `type_`.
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
            // The enum class loads separately from `RobotToAppMsg`, so it repeats the runtime
            // check.
            RuntimeVersion.validateProtobufGencodeVersion(
                    RuntimeVersion.RuntimeDomain.PUBLIC, /* major= */ 4, /* minor= */ 29, /* patch= */ 3,
                    /* suffix= */ "",
                    Type.class.getName());
        }

        public final int getNumber() {
            // This throws for UNRECOGNIZED, because it has no number on the wire.
            if (this == UNRECOGNIZED) {
                // Logs before throwing. `writeTo` only calls this on `UNKNOWN`, which returns 0.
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
            // Kept as a deprecated alias; it behaves exactly like `forNumber`.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static Type forNumber(int value) {
            // Numbers outside 0..2 give null, for example 7. Callers such as `getType` turn that
            // into `UNRECOGNIZED`.
            switch (value) {
                case 0: return UNKNOWN;
                case 1: return RPC;
                case 2: return BROADCAST;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                Type> internalValueMap =
                new RobotToAppMsgTypeMap();

        public static Type valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // A descriptor from another enum is logged and yields null rather than throwing.
            if (desc.getType() != getDescriptor()) {
                Logger2.error(
                        "EnumValueDescriptor is not for this type.");
                return null;
            }
            // Index -1 marks a value with no declared entry.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            // Descriptor indexes map straight onto `VALUES`, so `UNKNOWN`, `RPC` and `BROADCAST`
            // must stay declared in the descriptor's order, with `UNRECOGNIZED` last.
            return VALUES[desc.getIndex()];
        }

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                // `UNRECOGNIZED` has no descriptor entry. If `Failures.fail` returns, the result
                // is null.
                Failures.fail(
                        "Can't get the descriptor of an unrecognized enum value.");
                return null;
            }
            // Uses `ordinal()` as the descriptor index, which holds only while the declaration
            // order matches the descriptor.
            return getDescriptor().getValues().get(ordinal());
        }
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // `Type` is the first enum declared inside `RobotToAppMsg`'s descriptor.
            return RobotToAppMsg.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached once, because `values()` builds a new array on every call.
         */
        private static final Type[] VALUES = values();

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
    private long t_ = 0L;
    private volatile Object dp_ = "";
    private int id_ = 0;
    /**
     * Keeps the number exactly as received, including ones `Type` does not list, so they survive
     * re-serialization.
     */
    private int type_ = 0;
    private ByteString result_;
    public long getT() {
        return t_;
    }

    public String getDp() {
        // Same lazy `String`/`ByteString` swap as `AppToRobotMsg.getDp`.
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
        // Returns unlisted numbers unchanged; for example, 7 returns 7 while `getType` returns
        // `UNRECOGNIZED`.
        return type_;
    }
    /**
     * <code>.RobotToAppMsg.Type type = 4;</code>
     * @return The type.
     */
    public Type getType() {
        Type result = Type.forNumber(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    public ByteString getResult() {
        return result_;
    }

    /**
     * -1 means unchecked. No required fields exist, so `isInitialized` stores 1 and always returns
     * true.
     */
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
        // Defaults are skipped as in `AppToRobotMsg`, and unknown fields are written last.
        if (t_ != 0L) {
            output.writeInt64(1, t_);
        }
        if (!isStringEmpty(dp_)) {
            writeString(output, 2, dp_);
        }
        if (id_ != 0) {
            output.writeInt32(3, id_);
        }
        // Only `UNKNOWN` (0) is omitted. `RPC` costs 2 bytes (tag plus one-byte value), and an
        // unlisted number such as 7 is still written, so it round-trips.
        if (type_ != Type.UNKNOWN.getNumber()) {
            output.writeEnum(4, type_);
        }
        if (!result_.isEmpty()) {
            output.writeBytes(5, result_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not computed. The checks must match `writeTo`'s field for field.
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
        if (type_ != Type.UNKNOWN.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(4, type_);
        }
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
        if (!(obj instanceof RobotToAppMsg)) {
            return super.equals(obj);
        }
        RobotToAppMsg other = (RobotToAppMsg) obj;

        if (getT()
                != other.getT()) return false;
        if (!getDp()
                .equals(other.getDp())) return false;
        if (getId()
                != other.getId()) return false;
        // Compares the raw numbers, so messages holding 7 and 9 differ even though both report
        // `UNRECOGNIZED`.
        if (type_ != other.type_) return false;
        if (!getResult()
                .equals(other.getResult())) return false;
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means not computed. The raw `type_` is mixed in, consistent with `equals`.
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
        hash = (53 * hash) + type_;
        hash = (37 * hash) + RESULT_FIELD_NUMBER;
        hash = (53 * hash) + getResult().hashCode();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Same parse paths as `AppToRobotMsg`: in-memory input throws
     * `InvalidProtocolBufferException`, streams throw `IOException`, and delimited reads return
     * null at end of stream.
     */
    public static RobotToAppMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RobotToAppMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RobotToAppMsg parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RobotToAppMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RobotToAppMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RobotToAppMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RobotToAppMsg parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input);
    }
    public static RobotToAppMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static RobotToAppMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessage
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static RobotToAppMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static RobotToAppMsg parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input);
    }
    public static RobotToAppMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public RobotToAppMsgBuilder newBuilderForType() { return newBuilder(); }
    public static RobotToAppMsgBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static RobotToAppMsgBuilder newBuilder(RobotToAppMsg prototype) {
        RobotToAppMsgBuilder builder = DEFAULT_INSTANCE.toBuilder();
        // This builder's merge method is `mergeFromMsg`.
        builder.mergeFromMsg(prototype);
        return builder;
    }

    @Override
    public RobotToAppMsgBuilder toBuilder() {
        // The default instance has nothing to copy, so a fresh builder is returned.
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
        RobotToAppMsgBuilder builder = new RobotToAppMsgBuilder(parent);
        builder.dp = "";
        // `typeValue` 0 is `UNKNOWN`, which `writeTo` omits.
        builder.typeValue = 0;
        builder.result = ByteString.EMPTY;
        return builder;
    }
    public static RobotToAppMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<RobotToAppMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<RobotToAppMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public RobotToAppMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    // Direct field access for the builder.
    public static Object getDpRaw(RobotToAppMsg msg) {
        // The accessors below bypass the getters and leave `memoizedSize` and `memoizedHashCode`
        // untouched.
        return msg.dp_;
    }

    public static int getTypeRaw(RobotToAppMsg msg) {
        return msg.type_;
    }

    public static void setDp(RobotToAppMsg msg, Object dp_) {
        msg.dp_ = dp_;
    }

    public static void setId(RobotToAppMsg msg, int id_) {
        msg.id_ = id_;
    }

    public static void setT(RobotToAppMsg msg, long t_) {
        msg.t_ = t_;
    }

    public static void setResult(RobotToAppMsg msg, ByteString result_) {
        msg.result_ = result_;
    }

    public static void setType(RobotToAppMsg msg, int type_) {
        // Accepts any int, including numbers `Type` does not list; `getType` then reports
        // `UNRECOGNIZED`.
        msg.type_ = type_;
    }

    /** The builder lives outside this class, where the protected parent type cannot be named. */
    public static AbstractMessage.BuilderParent builderParent(Object parent) {
        // Throws `ClassCastException` if `parent` is not a `BuilderParent`.
        return (AbstractMessage.BuilderParent) parent;
    }

    // Exposes the protected UTF-8 check to the builder.
    public static void access$300(ByteString string) throws IllegalArgumentException {
        // Throws `IllegalArgumentException` on bytes that are not valid UTF-8.
        AbstractMessageLite.checkByteStringIsUtf8(string);
    }

}
}
