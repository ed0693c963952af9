/*
 * Wraps each BluerRpcManager2 operation as a function object, so the manager can hand it to a
 * coroutine as a plain value. Each block only holds its arguments and forwards them to the
 * matching extension function, imported here under a send or clear alias. The request blocks take
 * a CoroutineScope they do not use. startPublishBlock and startMessageBlock instead take the
 * receiver's (String, ByteArray) pairs.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import app.mqtt.proto.AppToRobotMsgBuilder
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.data.repo.blue2.proxy.callMethod as sendCallMethod
import com.zenreno.smart.refactor.data.repo.blue2.proxy.callMethodDps as sendCallMethodDps
import com.zenreno.smart.refactor.data.repo.blue2.proxy.getRobotData as sendGetRobotData
import com.zenreno.smart.refactor.data.repo.blue2.proxy.syncClearMsgId as clearMsgId
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.OmniBlobRpcCallback
import kotlinx.coroutines.CoroutineScope

// The bodies BluerRpcManager2 runs on its dispatcher. A request without a JS callback has no one
// to answer, so it is not sent and the block yields false.

internal class getRobotDataBlock(
    private val msg: AppToRobotMsgBuilder,
    private val manager: BluerRpcManager2,
    private val msgId: Int,
    private val callback: Callback?,
    private val blobCallback: OmniBlobRpcCallback?,
    private val pbId: Long,
) : suspend (CoroutineScope) -> Any {
    /**
     * A null callback returns false before anything reaches sendGetRobotData; otherwise the send's
     * own result is returned.
     */
    override suspend fun invoke(scope: CoroutineScope): Any {
        val cb = callback ?: return false
        return manager.sendGetRobotData(msg, msgId, cb, blobCallback, pbId)
    }
}

/**
 * Unlike the other request blocks, callback is non-null here, so invoke always forwards the call.
 */
internal class callMethodBlock(
    private val manager: BluerRpcManager2,
    private val msg: AppToRobotMsgBuilder,
    private val pbId: Long,
    private val callback: Callback,
) : suspend (CoroutineScope) -> Any? {
    /**
     * The return type is Any?, so whatever sendCallMethod returns, null included, is passed back
     * unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.sendCallMethod(msg, pbId, callback)
}

internal class callMethodDpsBlock(
    private val manager: BluerRpcManager2,
    private val method: String,
    private val params: ReadableArray?,
    private val callback: Callback?,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        val cb = callback ?: return false
        return manager.sendCallMethodDps(method, params, cb)
    }
}

internal class callMethodDpsMapBlock(
    private val manager: BluerRpcManager2,
    private val method: String,
    private val params: ReadableMap,
    private val callback: Callback?,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        val cb = callback ?: return false
        // Widening params to ReadableMap? selects the map overload of sendCallMethodDps rather
        // than the ReadableArray one that callMethodDpsBlock uses.
        return manager.sendCallMethodDps(method, params as ReadableMap?, cb)
    }
}

/**
 * Works like getRobotDataBlock, but the request is built from a method name and map params instead
 * of a prepared AppToRobotMsgBuilder, and no pbId is passed.
 */
internal class getRobotDataMapBlock(
    private val manager: BluerRpcManager2,
    private val msgId: Int,
    private val method: String,
    private val params: ReadableMap,
    private val callback: Callback?,
    private val blobCallback: OmniBlobRpcCallback?,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        val cb = callback ?: return false
        return manager.sendGetRobotData(msgId, method, params, cb, blobCallback)
    }
}

/** Each protobuf or DPS reply the receiver publishes. */
internal class startPublishBlock(private val manager: BluerRpcManager2) : suspend (Pair<String, ByteArray>) -> Unit {
    override suspend fun invoke(msg: Pair<String, ByteArray>) = manager.handleProtoMessage(msg)
}

/** Each map reply the receiver publishes. */
internal class startMessageBlock(private val manager: BluerRpcManager2) : suspend (Pair<String, ByteArray>) -> Unit {
    override suspend fun invoke(msg: Pair<String, ByteArray>) = manager.handleMapMessage(msg)
}

internal class syncClearMsgIdBlock(
    private val blueRequest: Boolean,
    private val manager: BluerRpcManager2,
    private val msgId: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * blueRequest and msgId go straight to syncClearMsgId, and the block keeps no state of its
     * own.
     */
    override suspend fun invoke(scope: CoroutineScope) = manager.clearMsgId(blueRequest, msgId)
}
