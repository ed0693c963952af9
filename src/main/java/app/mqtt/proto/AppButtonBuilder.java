/*
 * Builds RemoteProto.AppButton messages for the protobuf runtime; this builder reads or sets no
 * typed values, so a message carries only what the base builder keeps. AppButtonParser drives
 * mergeFromStream and then buildPartial, while build adds the initialization check on the result.
 * Every change ends with onChanged, so a parent builder, when one was supplied, learns of it.
 */
package app.mqtt.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.zenreno.internal.common.mqtt.bean.RemoteProto;
import com.zenreno.internal.common.mqtt.bean.RemoteProto;
import com.zenreno.internal.common.mqtt.bean.RemoteProto;
import java.io.IOException;

public final class AppButtonBuilder extends GeneratedMessage.Builder implements RemoteProto.AppButtonOrBuilder {
    public AppButtonBuilder() {}

    /** onChanged for RemoteProto.AppButton, which is not a subclass and cannot call the protected one. */
    public final void notifyChanged() {
        onChanged();
    }

    public AppButtonBuilder(Object parent) {
        // Attaches this builder to a parent so that onChanged reports edits upward. The
        // no-argument constructor makes a standalone builder.
        super(RemoteProto.RemoteMsg.builderParent(parent));
    }

    @Override
    public final Message build() {
        RemoteProto.AppButton buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
    }

    @Override
    public final RemoteProto.AppButton buildPartial() {
        // The message constructor reads its state from this builder, and onBuilt then tells the
        // base class that a message has been produced.
        RemoteProto.AppButton remoteProto$AppButton = new RemoteProto.AppButton(this);
        onBuilt();
        return remoteProto$AppButton;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return RemoteProto.AppButton.getDefaultInstance();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return RemoteProto.appButtonDescriptor;
    }

    @Override
    public final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return RemoteProto.appButtonFieldAccessors.ensureFieldAccessorsInitialized(RemoteProto.AppButton.class, (Class) AppButtonBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        if (message instanceof RemoteProto.AppButton) {
            RemoteProto.AppButton remoteProto$AppButton = (RemoteProto.AppButton) message;
            // The shared default instance has nothing to merge, so it returns early without firing
            // onChanged.
            if (remoteProto$AppButton == RemoteProto.AppButton.getDefaultInstance()) {
                return this;
            }
            mergeUnknownFields(remoteProto$AppButton.getUnknownFields());
            onChanged();
            return this;
        }
        // Any other message type falls back to the base class's descriptor-driven merge.
        super.mergeFrom(message);
        return this;
    }

    // The message has no fields of its own; everything read is kept as unknown fields.
    public final void mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        boolean done = false;
        // Throws NullPointerException for a null registry before any bytes are read.
        extensionRegistryLite.getClass();
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    // A tag of 0 marks the end of input. parseUnknownField returns false for an
                    // end-group tag, which also stops the loop.
                    if (readTag != 0 && super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                        continue;
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // If the protobuf exception wraps an IOException from the stream, that cause
                    // is thrown instead.
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                // onChanged still runs on failure, so a parent sees what was merged before the
                // error.
                onChanged();
                throw t;
            }
        }
        onChanged();
    }

    @Override
    public final GeneratedMessage.Builder clear() {
        super.clear();
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        mergeFromStream(codedInputStream, extensionRegistryLite);
        return this;
    }
}
