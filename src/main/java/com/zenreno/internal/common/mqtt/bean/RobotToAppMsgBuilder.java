/*
 * Protobuf builder for MessageProto.RobotToAppMsg with five fields: t (int64, field 1), dp
 * (string, field 2), id (int32, field 3), a type enum (field 4) and result (bytes, field 5).
 * bitField0 records which of them were set. Fields are filled by merging another message, which
 * skips default values, or by parsing the wire stream. buildPartial copies only flagged fields
 * into a new message. MessageProtoDescriptors supplies the descriptor and accessor table used for
 * reflection.
 */
package com.zenreno.internal.common.mqtt.bean;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class RobotToAppMsgBuilder extends GeneratedMessage.Builder implements MessageProto.RobotToAppMsgOrBuilder {
    /**
     * Presence bits: 1 t, 2 dp, 4 id, 8 type, 16 result.
     */
    public int bitField0;
    public int id;
    public long t;
    /**
     * Typed Object because it holds a String from parsing, or whatever getDpRaw returns when
     * merging.
     */
    public Object dp;
    public int typeValue;
    public ByteString result;

    /**
     * Unset fields start at proto3 defaults, an empty string and ByteString.EMPTY, rather than
     * null.
     */
    public RobotToAppMsgBuilder() {
        this.dp = "";
        this.typeValue = 0;
        this.result = ByteString.EMPTY;
    }

    public RobotToAppMsgBuilder(Object builderParent) {
        super(MessageProto.RobotToAppMsg.builderParent(builderParent));
    }

    @Override
    public final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProtoDescriptors.robotToAppMsgAccessorTable.ensureFieldAccessorsInitialized(MessageProto.RobotToAppMsg.class, (Class) RobotToAppMsgBuilder.class);
    }

    @Override
    public final GeneratedMessage.Builder clear() {
        resetFields();
        return this;
    }

    /**
     * Restores the same defaults as the no-argument constructor and clears every presence bit.
     */
    public final void resetFields() {
        super.clear();
        this.bitField0 = 0;
        this.t = 0L;
        this.dp = "";
        this.id = 0;
        this.typeValue = 0;
        this.result = ByteString.EMPTY;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        if (message instanceof MessageProto.RobotToAppMsg) {
            mergeFromMsg((MessageProto.RobotToAppMsg) message);
            return this;
        }
        super.mergeFrom(message);
        return this;
    }

    /**
     * Only non-default values overwrite. For example, merging a message with id 5, an empty dp and
     * zero elsewhere sets id to 5 and bit 4 and leaves the other fields untouched.
     */
    public final void mergeFromMsg(MessageProto.RobotToAppMsg messageProto$RobotToAppMsg) {
        if (messageProto$RobotToAppMsg == MessageProto.RobotToAppMsg.getDefaultInstance()) {
            return;
        }
        if (messageProto$RobotToAppMsg.getT() != 0) {
            this.t = messageProto$RobotToAppMsg.getT();
            this.bitField0 |= 1;
            onChanged();
        }
        if (!messageProto$RobotToAppMsg.getDp().isEmpty()) {
            this.dp = MessageProto.RobotToAppMsg.getDpRaw(messageProto$RobotToAppMsg);
            this.bitField0 |= 2;
            onChanged();
        }
        if (messageProto$RobotToAppMsg.getId() != 0) {
            this.id = messageProto$RobotToAppMsg.getId();
            this.bitField0 |= 4;
            onChanged();
        }
        // Copies the numeric value rather than an enum constant.
        if (MessageProto.RobotToAppMsg.getTypeRaw(messageProto$RobotToAppMsg) != 0) {
            this.typeValue = messageProto$RobotToAppMsg.getTypeValue();
            this.bitField0 |= 8;
            onChanged();
        }
        // Skipped only when the other message holds the shared ByteString.EMPTY instance; getClass
        // acts as a null check.
        if (messageProto$RobotToAppMsg.getResult() != ByteString.EMPTY) {
            ByteString result = messageProto$RobotToAppMsg.getResult();
            result.getClass();
            this.result = result;
            this.bitField0 |= 16;
            onChanged();
        }
        mergeUnknownFields(messageProto$RobotToAppMsg.getUnknownFields());
        onChanged();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        mergeFromStream(codedInputStream, extensionRegistryLite);
        return this;
    }

    /**
     * Tags are field number << 3 | wire type. 8 = field 1 varint, 18 = field 2 length-delimited,
     * 24 = field 3 varint, 32 = field 4 varint, and 42 = 5 << 3 | 2, field 5 length-delimited. Tag
     * 0 ends input, and unmatched tags go to the unknown-field set.
     */
    public final void mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        extensionRegistryLite.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        if (readTag == 8) {
                            this.t = codedInputStream.readInt64();
                            this.bitField0 |= 1;
                        } else if (readTag == 18) {
                            // Throws when the bytes are not valid UTF-8.
                            this.dp = codedInputStream.readStringRequireUtf8();
                            this.bitField0 |= 2;
                        } else if (readTag == 24) {
                            this.id = codedInputStream.readInt32();
                            this.bitField0 |= 4;
                        } else if (readTag == 32) {
                            // Stored as the raw int, with no check against the Type constants.
                            this.typeValue = codedInputStream.readEnum();
                            this.bitField0 |= 8;
                        } else if (readTag == 42) {
                            this.result = codedInputStream.readBytes();
                            this.bitField0 |= 16;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Protocol errors are rethrown as their underlying IOException.
                    throw e.unwrapIOException();
                }
            } catch (Throwable e) {
                // Fields read before the failure stay set, and onChanged still runs before the
                // rethrow.
                onChanged();
                throw e;
            }
        }
        onChanged();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return MessageProtoDescriptors.robotToAppMsgDescriptor;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return MessageProto.RobotToAppMsg.getDefaultInstance();
    }

    @Override
    public final Message build() {
        MessageProto.RobotToAppMsg messageProto$RobotToAppMsgBuildPartial = buildPartial();
        if (messageProto$RobotToAppMsgBuildPartial.isInitialized()) {
            return messageProto$RobotToAppMsgBuildPartial;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(messageProto$RobotToAppMsgBuildPartial);
    }

    @Override
    public final MessageProto.RobotToAppMsg buildPartial() {
        // Each field is copied only when its presence bit is set. With bitField0 at 0, the message
        // keeps all defaults.
        MessageProto.RobotToAppMsg messageProto$RobotToAppMsg = new MessageProto.RobotToAppMsg(this);
        int i = this.bitField0;
        if (i != 0) {
            if ((i & 1) != 0) {
                MessageProto.RobotToAppMsg.setT(messageProto$RobotToAppMsg, this.t);
            }
            if ((i & 2) != 0) {
                MessageProto.RobotToAppMsg.setDp(messageProto$RobotToAppMsg, this.dp);
            }
            if ((i & 4) != 0) {
                MessageProto.RobotToAppMsg.setId(messageProto$RobotToAppMsg, this.id);
            }
            if ((i & 8) != 0) {
                MessageProto.RobotToAppMsg.setType(messageProto$RobotToAppMsg, this.typeValue);
            }
            if ((i & 16) != 0) {
                MessageProto.RobotToAppMsg.setResult(messageProto$RobotToAppMsg, this.result);
            }
        }
        onBuilt();
        return messageProto$RobotToAppMsg;
    }
}
