/*
 * Builds MessageProto.AppToRobotMsg messages with six fields: a timestamp, an int id, three
 * strings (data points, endpoint, nonce) and a bytes method. Each field has a presence bit in
 * bitField, set by its setter, by mergeFrom or by mergeFromStream. buildPartial copies only the
 * flagged fields into the new message. reset clears the bits and restores the defaults, so a
 * reused builder copies nothing, and onChanged follows each change to notify a parent builder.
 */
package app.mqtt.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.zenreno.internal.common.mqtt.bean.MessageProto;
import com.zenreno.internal.common.mqtt.bean.MessageProto;
import com.zenreno.internal.common.mqtt.bean.MessageProtoDescriptors;

import java.io.IOException;

public final class AppToRobotMsgBuilder extends GeneratedMessage.Builder implements MessageProto.AppToRobotMsgOrBuilder {
    /**
     * Presence bits are 1 timestamp, 2 dataPoints, 4 msgId, 8 endpoint, 16 nonce and 32 method. A
     * value without its bit is never copied by buildPartial.
     */
    public int bitField;
    public int msgId;
    public long timestamp;
    public Object dataPoints;
    public Object endpoint;
    public Object nonce;
    public ByteString method;

    public AppToRobotMsgBuilder() {
        // Fields start at their protobuf defaults; with bitField at 0, nothing is copied either
        // way.
        this.dataPoints = "";
        this.endpoint = "";
        this.nonce = "";
        this.method = ByteString.EMPTY;
    }

    public AppToRobotMsgBuilder(Object parent) {
        super(MessageProto.RobotToAppMsg.builderParent(parent));
    }

    public final AppToRobotMsgBuilder setId(int i) {
        this.msgId = i;
        // Bit 4 marks msgId present even when i is 0, so buildPartial copies it.
        this.bitField |= 4;
        onChanged();
        return this;
    }

    @Override
    public final MessageProto.AppToRobotMsg build() {
        MessageProto.AppToRobotMsg buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
    }

    @Override
    public final MessageProto.AppToRobotMsg buildPartial() {
        MessageProto.AppToRobotMsg messageProto$AppToRobotMsg = new MessageProto.AppToRobotMsg(this);
        int i = this.bitField;
        // With no bit set, the copy steps are skipped and the message keeps its defaults. For
        // example, bitField 5 (1 plus 4) copies only timestamp and msgId.
        if (i != 0) {
            if ((i & 1) != 0) {
                MessageProto.AppToRobotMsg.setT(messageProto$AppToRobotMsg, this.timestamp);
            }
            if ((i & 2) != 0) {
                MessageProto.AppToRobotMsg.setDp(messageProto$AppToRobotMsg, this.dataPoints);
            }
            if ((i & 4) != 0) {
                MessageProto.AppToRobotMsg.setId(messageProto$AppToRobotMsg, this.msgId);
            }
            if ((i & 8) != 0) {
                MessageProto.AppToRobotMsg.setEndpoint(messageProto$AppToRobotMsg, this.endpoint);
            }
            if ((i & 16) != 0) {
                MessageProto.AppToRobotMsg.setNonce(messageProto$AppToRobotMsg, this.nonce);
            }
            if ((i & 32) != 0) {
                MessageProto.AppToRobotMsg.setMethod(messageProto$AppToRobotMsg, this.method);
            }
        }
        onBuilt();
        return messageProto$AppToRobotMsg;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return MessageProto.AppToRobotMsg.getDefaultInstance();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return MessageProtoDescriptors.appToRobotMsgDescriptor;
    }

    @Override
    public final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProtoDescriptors.appToRobotMsgAccessorTable.ensureFieldAccessorsInitialized(MessageProto.AppToRobotMsg.class, (Class) AppToRobotMsgBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        if (message instanceof MessageProto.AppToRobotMsg) {
            // An AppToRobotMsg is merged through the typed overload below; other types use the
            // base class's reflective merge.
            mergeFrom((MessageProto.AppToRobotMsg) message);
            return this;
        }
        super.mergeFrom(message);
        return this;
    }

    public final void mergeFrom(MessageProto.AppToRobotMsg messageProto$AppToRobotMsg) {
        // This is a proto3-style merge. The default instance is skipped outright, and a zero
        // number or empty string in the source leaves the builder's value alone. For example, a
        // source with t 0 and id 7 keeps the current timestamp and sets msgId to 7.
        if (messageProto$AppToRobotMsg == MessageProto.AppToRobotMsg.getDefaultInstance()) {
            return;
        }
        if (messageProto$AppToRobotMsg.getT() != 0) {
            setTimestamp(messageProto$AppToRobotMsg.getT());
        }
        if (!messageProto$AppToRobotMsg.getDp().isEmpty()) {
            this.dataPoints = messageProto$AppToRobotMsg.getDp();
            this.bitField |= 2;
            onChanged();
        }
        if (messageProto$AppToRobotMsg.getId() != 0) {
            setId(messageProto$AppToRobotMsg.getId());
        }
        if (!messageProto$AppToRobotMsg.getEndpoint().isEmpty()) {
            this.endpoint = messageProto$AppToRobotMsg.getEndpoint();
            this.bitField |= 8;
            onChanged();
        }
        if (!messageProto$AppToRobotMsg.getNonce().isEmpty()) {
            this.nonce = messageProto$AppToRobotMsg.getNonce();
            this.bitField |= 16;
            onChanged();
        }
        // The comparison is by reference, so only a method that is not the shared ByteString.EMPTY
        // instance is copied.
        if (messageProto$AppToRobotMsg.getMethod() != ByteString.EMPTY) {
            setMethod(messageProto$AppToRobotMsg.getMethod());
        }
        // Unknown fields from the source are merged in as well, so data for fields this builder
        // does not know survives.
        mergeUnknownFields(messageProto$AppToRobotMsg.getUnknownFields());
        onChanged();
    }

    // Reads fields until the end tag (0) or a field the parser refuses to keep.
    public final void mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        boolean done = false;
        extensionRegistryLite.getClass();
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        // A tag holds the field number shifted left by three plus the wire type.
                        // So 8 is field 1 as a varint, 24 is field 3 as a varint, and 18, 34, 42
                        // and 50 are fields 2, 4, 5 and 6, all length-delimited. A known field
                        // number sent with another wire type, such as tag 9, misses these checks
                        // and is kept as an unknown field.
                        if (readTag == 8) {
                            this.timestamp = codedInputStream.readInt64();
                            this.bitField |= 1;
                            continue;
                        }
                        if (readTag == 18) {
                            // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
                            // InvalidProtocolBufferException, which ends the parse.
                            this.dataPoints = codedInputStream.readStringRequireUtf8();
                            this.bitField |= 2;
                            continue;
                        }
                        if (readTag == 24) {
                            this.msgId = codedInputStream.readInt32();
                            this.bitField |= 4;
                            continue;
                        }
                        if (readTag == 34) {
                            this.endpoint = codedInputStream.readStringRequireUtf8();
                            this.bitField |= 8;
                            continue;
                        }
                        if (readTag == 42) {
                            this.nonce = codedInputStream.readStringRequireUtf8();
                            this.bitField |= 16;
                            continue;
                        }
                        if (readTag == 50) {
                            this.method = codedInputStream.readBytes();
                            this.bitField |= 32;
                            continue;
                        }
                        // parseUnknownField keeps the field and returns true, or returns false on
                        // an end-group tag, which ends the loop just as tag 0 does.
                        if (super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Rethrows the underlying IOException when the protobuf exception wraps one.
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                // Fields read before the failure stay in the builder, and onChanged tells a parent
                // about them before the throwable propagates.
                onChanged();
                throw t;
            }
        }
        onChanged();
    }

    @Override
    public final GeneratedMessage.Builder clear() {
        // Clearing goes through reset, so the presence bits and field values are reset together
        // with the base class state.
        reset();
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        mergeFromStream(codedInputStream, extensionRegistryLite);
        return this;
    }

    public final void reset() {
        super.clear();
        // Zeroing bitField is what makes buildPartial copy nothing afterwards.
        this.bitField = 0;
        this.timestamp = 0;
        this.dataPoints = "";
        this.msgId = 0;
        this.endpoint = "";
        this.nonce = "";
        this.method = ByteString.EMPTY;
    }

    public final AppToRobotMsgBuilder setDefaultDataPoints() {
        // Stores the fixed dataPoints value and flags bit 2 so that buildPartial copies it;
        // returns this for chaining.
        this.dataPoints = "101";
        this.bitField |= 2;
        onChanged();
        return this;
    }

    public final void setEndpoint(String str) {
        // getClass throws NullPointerException for a null endpoint before any state changes.
        // setNonce and setMethod check the same way.
        str.getClass();
        this.endpoint = str;
        this.bitField |= 8;
        onChanged();
    }

    public final AppToRobotMsgBuilder setMethod(ByteString byteString) {
        byteString.getClass();
        this.method = byteString;
        this.bitField |= 32;
        onChanged();
        return this;
    }

    public final void setNonce(String str) {
        str.getClass();
        this.nonce = str;
        this.bitField |= 16;
        onChanged();
    }

    public final AppToRobotMsgBuilder setTimestamp(long j) {
        // A timestamp of 0 is still flagged present here, unlike in mergeFrom, where 0 is ignored.
        this.timestamp = j;
        this.bitField |= 1;
        onChanged();
        return this;
    }
}
