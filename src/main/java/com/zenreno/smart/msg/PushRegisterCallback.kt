/*
 * Bundles the manager with the fingerprint and snapshot refs that one registerPush call hands to
 * the registrar.
 */
package com.zenreno.smart.msg

import kotlin.jvm.internal.Ref

class PushRegisterCallback(
    @JvmField val fingerprint: Ref.ObjectRef<String?>,
    @JvmField val manager: PushRegisterManager2,
    @JvmField val snapshot: Ref.ObjectRef<PushRegisterSnapshot?>,
) : PushChannelRegistrar.Callback {
}
