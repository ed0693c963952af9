package com.zenreno.smart.msg

import kotlin.jvm.internal.Ref

/**
 * Holds the fingerprint and snapshot refs that registerPush fills under its lock for this attempt.
 */
class PushRegisterCallback(
    private val fingerprintRef: Ref.ObjectRef<String?>,
    private val manager: PushRegisterManager2,
    private val snapshotRef: Ref.ObjectRef<PushRegisterSnapshot?>,
) : PushChannelRegistrar.Callback {
}
