/*
 * Parser for RemoteProto.RemoteControl: a new RemoteControlBuilder merges the stream, and
 * buildPartial returns the result without checking initialization.
 */
package app.mqtt.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.zenreno.internal.common.mqtt.bean.RemoteControlBuilder;
import com.zenreno.internal.common.mqtt.bean.RemoteProto;
import java.io.IOException;

public final class RemoteControlParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        RemoteControlBuilder newBuilder = RemoteProto.RemoteControl.newBuilder();
        try {
            newBuilder.mergeFromStream(codedInputStream, extensionRegistryLite);
            return newBuilder.buildPartial();
        } catch (InvalidProtocolBufferException e) {
            // The partial message is built fresh in each catch and set as the exception's
            // unfinished message, so callers using getUnfinishedMessage see what had been read.
            throw e.setUnfinishedMessage(newBuilder.buildPartial());
        } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
        } catch (IOException e) {
            // A stream IOException that is not already a protobuf exception is wrapped to fit the
            // method's throws clause.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(newBuilder.buildPartial());
        }
    }
}
