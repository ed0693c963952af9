/*
 * Parses a RemoteProto Ack from a protobuf stream by merging into a fresh builder and returning
 * buildPartial, so initialization is not checked here.
 */
package app.mqtt.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.zenreno.internal.common.mqtt.bean.AckBuilder;
import com.zenreno.internal.common.mqtt.bean.RemoteProto;
import java.io.IOException;

public final class AckParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        AckBuilder newBuilder = RemoteProto.Ack.newBuilder();
        try {
            newBuilder.mergeFromStream(codedInputStream, extensionRegistryLite);
            return newBuilder.buildPartial();
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(newBuilder.buildPartial());
        } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
        } catch (IOException e) {
            // Plain I/O errors are wrapped rather than passed through, because parsePartialFrom
            // may only throw InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(newBuilder.buildPartial());
        }
    }
}
