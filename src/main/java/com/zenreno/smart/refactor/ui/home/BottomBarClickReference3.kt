package com.zenreno.smart.refactor.ui.home

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to View.OnClickListener.onClick, usable as a (View) -> Unit.
internal class BottomBarClickReference3(obj: Any?) :
    FunctionReferenceImpl(1, obj, View.OnClickListener::class.java, "onClick", "onClick(Landroid/view/View;)V", 0),
    (View) -> Any? {

    /**
     * Casting fails with ClassCastException unless the receiver implements View.OnClickListener.
     */
    override fun invoke(p1: View) {
        (receiver as View.OnClickListener).onClick(p1)
    }
}
