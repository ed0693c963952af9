/*
 * Converts protobuf bytes into a MessageProto.RobotToAppMsg using RobotToAppMsgBuilder, following
 * the same merge-then-buildPartial pattern as the other parsers in this package.
 */
package app.mqtt.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.zenreno.internal.common.mqtt.bean.MessageProto;
import com.zenreno.internal.common.mqtt.bean.RobotToAppMsgBuilder;

import java.io.IOException;

public final class RobotToAppMsgParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        RobotToAppMsgBuilder newBuilder = MessageProto.RobotToAppMsg.newBuilder();
        try {
            newBuilder.mergeFromStream(codedInputStream, extensionRegistryLite);
            // No initialization check happens here; the checked entry points of AbstractParser
            // apply it to the returned message.
            return newBuilder.buildPartial();
        } catch (InvalidProtocolBufferException e) {
            // Errors keep the partial message attached for getUnfinishedMessage. The two
            // non-protobuf exception types are converted to InvalidProtocolBufferException first.
            throw e.setUnfinishedMessage(newBuilder.buildPartial());
        } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(newBuilder.buildPartial());
        }
    }
}
