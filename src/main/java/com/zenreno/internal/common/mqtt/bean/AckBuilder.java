/*
 * Protobuf builder for RemoteProto.Ack with two fields: result, an enum at field 1, and id, a
 * uint64 at field 2. bitField0 records which of them were set. Values arrive by merging another
 * Ack, which skips zero values, or by parsing the wire stream. buildPartial copies only the
 * flagged fields into a new Ack, and build also applies the message's own initialized check.
 */
package com.zenreno.internal.common.mqtt.bean;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class AckBuilder extends GeneratedMessage.Builder implements RemoteProto.AckOrBuilder {
    /**
     * Presence bits: 1 marks result and 2 marks id.
     */
    public int bitField0;
    public long id;
    public int result;

    public AckBuilder() {
        this.result = 0;
    }

    public AckBuilder(Object builderParent) {
        super(RemoteProto.RemoteMsg.builderParent(builderParent));
    }

    @Override
    public final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return RemoteProto.ackFieldAccessors.ensureFieldAccessorsInitialized(RemoteProto.Ack.class, (Class) AckBuilder.class);
    }

    @Override
    public final GeneratedMessage.Builder clear() {
        resetFields();
        return this;
    }

    /**
     * Clearing bitField0 makes the next buildPartial copy nothing, so the message keeps its
     * defaults.
     */
    public final void resetFields() {
        super.clear();
        this.bitField0 = 0;
        this.result = 0;
        this.id = 0L;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        if (message instanceof RemoteProto.Ack) {
            mergeFromAck((RemoteProto.Ack) message);
            return this;
        }
        super.mergeFrom(message);
        return this;
    }

    /**
     * Only non-zero values overwrite. For example, merging an Ack with result 0 and id 7 leaves
     * result as it was, sets id to 7 and sets bit 2.
     */
    public final void mergeFromAck(RemoteProto.Ack remoteProto$Ack) {
        if (remoteProto$Ack == RemoteProto.Ack.getDefaultInstance()) {
            return;
        }
        if (RemoteProto.Ack.resultOf(remoteProto$Ack) != 0) {
            this.result = remoteProto$Ack.getResultValue();
            this.bitField0 |= 1;
            onChanged();
        }
        if (remoteProto$Ack.getId() != 0) {
            this.id = remoteProto$Ack.getId();
            this.bitField0 |= 2;
            onChanged();
        }
        // Unknown fields of the other message are carried over as well.
        mergeUnknownFields(remoteProto$Ack.getUnknownFields());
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
     * A tag is the field number shifted left by 3, ORed with the wire type. So 8 is field 1 as a
     * varint and 16 is field 2 as a varint. A tag of 0 means end of input. Other tags are kept as
     * unknown fields, and the loop stops if parseUnknownField returns false.
     */
    public final void mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Null check: a null registry throws before anything is read.
        extensionRegistryLite.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        if (readTag == 8) {
                            this.result = codedInputStream.readEnum();
                            this.bitField0 |= 1;
                        } else if (readTag == 16) {
                            this.id = codedInputStream.readUInt64();
                            this.bitField0 |= 2;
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
                // onChanged runs before the rethrow, so fields read before the failure stay in the
                // builder.
                onChanged();
                throw e;
            }
        }
        onChanged();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return RemoteProto.ackDescriptor;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return RemoteProto.Ack.getDefaultInstance();
    }

    @Override
    public final Message build() {
        RemoteProto.Ack remoteProto$AckBuildPartial = buildPartial();
        if (remoteProto$AckBuildPartial.isInitialized()) {
            return remoteProto$AckBuildPartial;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(remoteProto$AckBuildPartial);
    }

    @Override
    public final RemoteProto.Ack buildPartial() {
        // Only flagged fields are copied. With bitField0 at 0, the new Ack keeps every default.
        RemoteProto.Ack remoteProto$Ack = new RemoteProto.Ack(this);
        int i = this.bitField0;
        if (i != 0) {
            if ((i & 1) != 0) {
                RemoteProto.Ack.setResult(remoteProto$Ack, this.result);
            }
            if ((i & 2) != 0) {
                RemoteProto.Ack.setId(remoteProto$Ack, this.id);
            }
        }
        onBuilt();
        return remoteProto$Ack;
    }
}
