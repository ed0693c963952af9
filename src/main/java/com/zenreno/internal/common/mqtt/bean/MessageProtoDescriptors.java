package com.zenreno.internal.common.mqtt.bean;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;

public abstract class MessageProtoDescriptors {
    public static final Descriptors.Descriptor appToRobotMsgDescriptor;
    public static final GeneratedMessage.FieldAccessorTable appToRobotMsgAccessorTable;
    public static final Descriptors.Descriptor robotToAppMsgDescriptor;
    public static final GeneratedMessage.FieldAccessorTable robotToAppMsgAccessorTable;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 29, 3, "", MessageProtoDescriptors.class.getName());
        String[] strArr = {"\n\rmessage.proto\u0012\"com.roborock.internal.common.proto\"c\n\rAppToRobotMsg\u0012\t\n\u0001t\u0018\u0001 \u0001(\u0003\u0012\n\n\u0002dp\u0018\u0002 \u0001(\t\u0012\n\n\u0002id\u0018\u0003 \u0001(\u0005\u0012\u0010\n\bendpoint\u0018\u0004 \u0001(\t\u0012\r\n\u0005nonce\u0018\u0005 \u0001(\t\u0012\u000e\n\u0006method\u0018\u0006 \u0001(\f\"\u00b5\u0001\n\rRobotToAppMsg\u0012\t\n\u0001t\u0018\u0001 \u0001(\u0003\u0012\n\n\u0002dp\u0018\u0002 \u0001(\t\u0012\n\n\u0002id\u0018\u0003 \u0001(\u0005\u0012D\n\u0004type\u0018\u0004 \u0001(\u000e26.com.roborock.internal.common.proto.RobotToAppMsg.Type\u0012\u000e\n\u0006result\u0018\u0005 \u0001(\f\"+\n\u0004Type\u0012\u000b\n\u0007UNKNOWN\u0010\u0000\u0012\u0007\n\u0003RPC\u0010\u0001\u0012\r\n\tBROADCAST\u0010\u0002B8\n&com.roborock.internal.common.mqtt.beanB\fMessageProtoP\u0000b\u0006proto3"};
        Descriptors.FileDescriptor fileDescriptorInternalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[0]);
        appToRobotMsgDescriptor = fileDescriptorInternalBuildGeneratedFileFrom.getMessageTypes().get(0);
        appToRobotMsgAccessorTable = new GeneratedMessage.FieldAccessorTable(appToRobotMsgDescriptor, new String[]{"T", "Dp", "Id", "Endpoint", "Nonce", "Method"});
        robotToAppMsgDescriptor = fileDescriptorInternalBuildGeneratedFileFrom.getMessageTypes().get(1);
        robotToAppMsgAccessorTable = new GeneratedMessage.FieldAccessorTable(robotToAppMsgDescriptor, new String[]{"T", "Dp", "Id", "Type", "Result"});
        fileDescriptorInternalBuildGeneratedFileFrom.resolveAllFeaturesImmutable();
    }
}
