/*
 * Holds one app-to-robot message and converts it to and from protobuf wire bytes. The message has
 * six fields: a 64-bit t, the strings dp, endpoint and nonce, a 32-bit id, and raw method bytes.
 * Messages are built from an AppToRobotMsgBuilder, whose code writes fields through the static
 * setters at the end of the class, and are read through the getters. Parsing goes through the one
 * PARSER created in the static block. The three string fields each hold either a String or a UTF-8
 * ByteString and are converted lazily on access. Serialized size and hash code are cached on first
 * use, so field values should be settled before either is asked for.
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
import com.google.protobuf.RuntimeVersion;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.mqtt.proto.AppToRobotMsgBuilder;
import app.mqtt.proto.AppToRobotMsgParser;

/**
 * Protobuf type {@code AppToRobotMsg}
 */
public final class MessageProto$AppToRobotMsg extends
        GeneratedMessage implements
        MessageProto$AppToRobotMsgOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared all-defaults message, with every field zero or empty; getDefaultInstance returns it
     * and newBuilder starts from it.
     */
    private static final MessageProto$AppToRobotMsg DEFAULT_INSTANCE;
    /**
     * Single parser behind every parseFrom overload, parser() and getParserForType; it is assigned
     * once in the static block.
     */
    private static final Parser<MessageProto$AppToRobotMsg> PARSER;

    // Use AppToRobotMsg.newBuilder() to construct.
    private MessageProto$AppToRobotMsg(GeneratedMessage.Builder<?> builder) {
        // Lets the superclass take the builder's state. Java runs the field initializers for t_,
        // dp_, id_, endpoint_ and nonce_ right after this call, so only method_ and the memo flag
        // are set in the body.
        super(builder);
        // method_ has no initializer, so it must be set here; writeTo and getSerializedSize call
        // isEmpty on it and would throw NullPointerException if it stayed null.
        this.method_ = ByteString.EMPTY;
        // -1 marks isInitialized as not yet computed.
        this.memoizedIsInitialized = -1;
    }

    /**
     * Public way for builder code to create a message; it casts to the generic builder type and
     * reuses the private constructor.
     */
    public MessageProto$AppToRobotMsg(AppToRobotMsgBuilder builder) {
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
     * A field equal to its default (0, empty string or empty bytes) is left out of the wire form
     * by writeTo.
     */
    private long t_ = 0L;
    /**
     * dp_, endpoint_ and nonce_ hold either a String or a ByteString of UTF-8 text; any other type
     * makes the getters throw ClassCastException. They are volatile so that a conversion cached by
     * one thread is visible to others.
     */
    private volatile Object dp_ = "";
    private int id_ = 0;
    private volatile Object endpoint_ = "";
    private volatile Object nonce_ = "";
    /**
     * Raw bytes with no UTF-8 check, unlike the three string fields.
     */
    private ByteString method_;
    /**
     * Cache for isInitialized: -1 unknown, 1 true, 0 false.
     */
    private byte memoizedIsInitialized;
    static {
        // Fails class loading with an exception when the protobuf runtime on the classpath is
        // incompatible with the version given here; this runs before DEFAULT_INSTANCE is built.
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC, /* major= */ 4, /* minor= */ 29, /* patch= */ 3,
                /* suffix= */ "",
                MessageProto$AppToRobotMsg.class.getName());
        // Built with the private no-arg constructor, so every field holds its default.
        DEFAULT_INSTANCE = new MessageProto$AppToRobotMsg();
        PARSER = new AppToRobotMsgParser();
    }
    /**
     * Called only from the static block to create DEFAULT_INSTANCE.
     */
    private MessageProto$AppToRobotMsg() {
        method_ = ByteString.EMPTY;
        memoizedIsInitialized = -1;
        dp_ = "";
        endpoint_ = "";
        nonce_ = "";
        method_ = ByteString.EMPTY;
    }

    /**
     * Descriptor used by the reflection API and mixed into hashCode; it is held in
     * MessageProtoDescriptors.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return MessageProtoDescriptors.appToRobotMsgDescriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to this class and its builder on the first call;
        // later calls return the table already set up.
        return MessageProtoDescriptors.appToRobotMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(MessageProto$AppToRobotMsg.class, AppToRobotMsgBuilder.class);
    }

    public long getT() {
        return t_;
    }

    /**
     * Returns dp as text. If the field holds a ByteString, for example one passed to setDp, it
     * decodes it as UTF-8 and stores the String back, so later calls skip the decoding.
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
     * Mirror of getDp: it encodes a held String to UTF-8 once and caches the ByteString. A later
     * getDp decodes again and swaps the String back in.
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
     * Same lazy String and ByteString caching as getDp, here for endpoint_.
     */
    public String getEndpoint() {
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
    /**
     * Same caching as getDpBytes, here for endpoint_.
     */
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

    /**
     * Same lazy caching as getDp, here for nonce_.
     */
    public String getNonce() {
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
    /**
     * Same caching as getDpBytes, here for nonce_.
     */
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

    /**
     * Returned as stored; the bytes are never checked as UTF-8.
     */
    public ByteString getMethod() {
        return method_;
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the check can only end in true; the first call
        // stores 1 and later calls return at once.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes fields in field-number order and skips any at its default. For example, t_=0
        // writes nothing, while t_=5 writes one tag byte and one varint byte.
        if (t_ != 0L) {
            output.writeInt64(1, t_);
        }
        // isStringEmpty and writeString take either a String or a ByteString, so the field need
        // not be converted first.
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
        // Unknown fields kept from parsing are written back, so data this schema does not know
        // survives a round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed and is reused afterwards, so each branch here
        // must match the matching branch in writeTo.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Example: t_=5, dp_="ab" and all else default gives 2 bytes for field 1 (tag plus
        // one-byte varint) and 4 for field 2 (tag, length byte, two text bytes), 6 in total.
        if (t_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(1, t_);
        }
        if (!isStringEmpty(dp_)) {
            size += GeneratedMessage.computeStringSize(2, dp_);
        }
        // A negative id_ is encoded as a ten-byte varint, so with its tag it costs 11 bytes.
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
        // Example: three method bytes cost 1 tag byte, 1 length byte and 3 data bytes, 5 in total.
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
        if (obj == this) {
            return true;
        }
        // An object of another type is not rejected outright; it falls back to the superclass
        // comparison.
        if (!(obj instanceof MessageProto$AppToRobotMsg)) {
            return super.equals(obj);
        }
        MessageProto$AppToRobotMsg other = (MessageProto$AppToRobotMsg) obj;

        // Compares decoded values, so a field held as a String in one message and as a ByteString
        // in the other still matches when the text is equal. The getters may convert and cache
        // fields along the way.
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
        // Unknown fields count too, so two messages with the same known values but different extra
        // wire data are not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Cached after the first call. A hash that works out to 0 is recomputed every time,
        // because 0 means not yet computed.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field's number and value, read through the same
        // getters as equals so that equal messages hash alike.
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
     * The ByteBuffer, ByteString and byte-array overloads report bad input as
     * InvalidProtocolBufferException; the optional registry is passed straight to the parser.
     */
    public static MessageProto$AppToRobotMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MessageProto$AppToRobotMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MessageProto$AppToRobotMsg parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MessageProto$AppToRobotMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MessageProto$AppToRobotMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MessageProto$AppToRobotMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream overloads go through parseWithIOException, so read failures and malformed data
     * both surface as IOException.
     */
    public static MessageProto$AppToRobotMsg parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input);
    }
    public static MessageProto$AppToRobotMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed message, so several messages can follow each other in one stream.
     */
    public static MessageProto$AppToRobotMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessage
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static MessageProto$AppToRobotMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static MessageProto$AppToRobotMsg parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input);
    }
    public static MessageProto$AppToRobotMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public AppToRobotMsgBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the default instance, which toBuilder turns into an empty builder.
     */
    public static AppToRobotMsgBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Makes an empty builder, then copies the prototype's fields in through mergeFromMsg.
     */
    public static AppToRobotMsgBuilder newBuilder(MessageProto$AppToRobotMsg prototype) {
        AppToRobotMsgBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeFromMsg(prototype);
        return builder;
    }

    @Override
    public AppToRobotMsgBuilder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        if (this == DEFAULT_INSTANCE) {
            return new AppToRobotMsgBuilder();
        }
        AppToRobotMsgBuilder builder = new AppToRobotMsgBuilder();
        builder.mergeFromMsg(this);
        return builder;
    }

    @Override
    public AppToRobotMsgBuilder newBuilderForType(
            AbstractMessage.BuilderParent parent) {
        // Builder tied to a parent builder; its string and bytes fields are set to their defaults
        // explicitly.
        AppToRobotMsgBuilder builder = new AppToRobotMsgBuilder(parent);
        builder.dp_ = "";
        builder.endpoint_ = "";
        builder.nonce_ = "";
        builder.method_ = ByteString.EMPTY;
        return builder;
    }
    public static MessageProto$AppToRobotMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<MessageProto$AppToRobotMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<MessageProto$AppToRobotMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public MessageProto$AppToRobotMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    // Direct field access for the builder.
    public static void setT(MessageProto$AppToRobotMsg msg, long t_) {
        // These setters write straight into a built message with no checks. Call them only before
        // getSerializedSize or hashCode has cached a value, or the cached value will no longer
        // match the fields.
        msg.t_ = t_;
    }

    /**
     * The raw accessors return the field exactly as held, String or ByteString, without converting
     * it.
     */
    public static Object getDpRaw(MessageProto$AppToRobotMsg msg) {
        return msg.dp_;
    }

    public static Object getEndpointRaw(MessageProto$AppToRobotMsg msg) {
        return msg.endpoint_;
    }

    public static Object getNonceRaw(MessageProto$AppToRobotMsg msg) {
        return msg.nonce_;
    }

    /**
     * Accepts any Object, but the getters handle only a String or a ByteString.
     */
    public static void setDp(MessageProto$AppToRobotMsg msg, Object dp_) {
        msg.dp_ = dp_;
    }

    public static void setId(MessageProto$AppToRobotMsg msg, int id_) {
        msg.id_ = id_;
    }

    public static void setEndpoint(MessageProto$AppToRobotMsg msg, Object endpoint_) {
        msg.endpoint_ = endpoint_;
    }

    /**
     * Passing null here makes writeTo and getSerializedSize throw NullPointerException.
     */
    public static void setMethod(MessageProto$AppToRobotMsg msg, ByteString method_) {
        msg.method_ = method_;
    }

    public static void setNonce(MessageProto$AppToRobotMsg msg, Object nonce_) {
        msg.nonce_ = nonce_;
    }

    // Exposes the protected UTF-8 check to the builder.
    public static void access$000(ByteString string) throws IllegalArgumentException {
        // Throws IllegalArgumentException when the bytes are not valid UTF-8.
        AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    /**
     * Same check as access$000, under its own entry point.
     */
    public static void access$100(ByteString string) throws IllegalArgumentException {
        AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    public static void access$200(ByteString string) throws IllegalArgumentException {
        // Same check as access$000, under a third entry point.
        AbstractMessageLite.checkByteStringIsUtf8(string);
    }

}
