package com.zenreno.smart.fragment.devices

import android.view.View
import kotlin.jvm.internal.Lambda

// The owner passed in is not kept; the field stays unset.
internal class DevicesAvartarAvatarInfoClick(
    @Suppress("UNUSED_PARAMETER") avatarInfoOwner: AvatarInfoOwner
) : Lambda<Unit>(1), (View) -> Unit {
    @JvmField
    var outer: AvatarInfoOwner? = null

    /**
     * The arity of 1 given to Lambda matches this single View parameter.
     */
    override fun invoke(view: View) {
        throw NullPointerException()
    }
}
