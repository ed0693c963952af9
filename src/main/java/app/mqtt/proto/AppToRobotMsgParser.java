/*
 * Decodes a MessageProto.AppToRobotMsg from a protobuf stream through
 * AppToRobotMsgBuilder.mergeFromStream and returns the unchecked partial message.
 */
package app.mqtt.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.zenreno.internal.common.mqtt.bean.MessageProto;
import java.io.IOException;

public final class AppToRobotMsgParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        AppToRobotMsgBuilder newBuilder = MessageProto.AppToRobotMsg.newBuilder();
        try {
            // Fields decoded so far remain in the builder when mergeFromStream throws, which lets
            // the catch clauses below attach them.
            newBuilder.mergeFromStream(codedInputStream, extensionRegistryLite);
            return newBuilder.buildPartial();
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(newBuilder.buildPartial());
        } catch (UninitializedMessageException e) {
            // An UninitializedMessageException here, and a bare IOException below, are converted
            // so that these failures reach callers as InvalidProtocolBufferException with the
            // partial message attached.
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(newBuilder.buildPartial());
        }
    }
}
