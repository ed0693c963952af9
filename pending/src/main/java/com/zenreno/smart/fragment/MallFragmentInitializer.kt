/*
 * Builds one of two results for a MallFragment, chosen by arg: for 0 it inflates a layout and
 * assembles a MallWebBinding from its child views, and for any other value it obtains a
 * MallViewModel. Nothing is built until invoke runs, so the fragment's layoutInflater or
 * view-model store must be usable at that moment. The binding path checks the required children in
 * a fixed order and stops at the first absent one, reporting its resource name and returning null.
 */
package com.zenreno.smart.fragment

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MallWebBinding
import com.google.firebase.messaging.o00Ooo_2
import com.zenreno.smart.refactor.ui.mall.MallViewModel
import com.zenreno.smart.widget.MallDayNightWebView
import includes.MallIncludeBinding
import logging.Logger2

/**
 * arg is only compared with 0, so every non-zero value, negative included, takes the view-model
 * branch.
 */
class MallFragmentInitializer(val fragment: MallFragment, val arg: Int): Function0<Any?>{
    /**
     * The result is typed Any?, so callers must cast it to MallWebBinding or MallViewModel
     * according to the arg they passed.
     */
    override fun invoke(): Any? {
            return when (arg) {
                0 -> {
                    // The view is inflated with no parent and is not attached, and MallWebBinding
                    // later casts it to FrameLayout, so the layout's root must be a FrameLayout.
                    val rootView = fragment.layoutInflater.inflate(2131492988, null, false)
                    // id of the child view that is checked next; reported if it is missing
                    var missingId = 2131296357
                    // The lookups are nested, so a later id is only tried once every earlier one
                    // gave a non-null view.
                    val text1 = androidx.camera.core.OooO_2.OooOO0o(2131296357, rootView) as TextView?
                    if (text1 != null) {
                        // missingId is set before each lookup, so on failure it holds the first
                        // absent id; for example, if text1 and text2 are found but text3 is not,
                        // it stays 2131296467.
                        missingId = 2131296358
                        val text2 = androidx.camera.core.OooO_2.OooOO0o(2131296358, rootView) as TextView?
                        if (text2 != null) {
                            missingId = 2131296467
                            val text3 = androidx.camera.core.OooO_2.OooOO0o(2131296467, rootView) as TextView?
                            if (text3 != null) {
                                missingId = 2131296468
                                val text4 = androidx.camera.core.OooO_2.OooOO0o(2131296468, rootView) as TextView?
                                if (text4 != null) {
                                    missingId = 2131296532
                                    // The ConstraintLayout at this id is only checked for presence
                                    // and is never passed to MallWebBinding.
                                    if ((androidx.camera.core.OooO_2.OooOO0o(2131296532, rootView) as ConstraintLayout?) != null) {
                                        missingId = 2131296537
                                        val linearLayout = androidx.camera.core.OooO_2.OooOO0o(2131296537, rootView) as LinearLayout?
                                        if (linearLayout != null) {
                                            missingId = 2131296543
                                            val frameLayout = androidx.camera.core.OooO_2.OooOO0o(2131296543, rootView) as FrameLayout?
                                            if (frameLayout != null) {
                                                missingId = 2131296544
                                                val constraintLayout = androidx.camera.core.OooO_2.OooOO0o(2131296544, rootView) as ConstraintLayout?
                                                if (constraintLayout != null) {
                                                    missingId = 2131296614
                                                    // Unlike its neighbours, view5 is not cast, so any
                                                    // view type at this id is accepted.
                                                    val view5 = androidx.camera.core.OooO_2.OooOO0o(2131296614, rootView)
                                                    if (view5 != null) {
                                                        missingId = 2131296757
                                                        // The ImageView is required to exist but is not kept
                                                        // in the binding.
                                                        if ((androidx.camera.core.OooO_2.OooOO0o(2131296757, rootView) as ImageView?) != null) {
                                                            missingId = 2131296855
                                                            val view6 = androidx.camera.core.OooO_2.OooOO0o(2131296855, rootView)
                                                            if (view6 != null) {
                                                                // The MallIncludeBinding result is discarded; this
                                                                // call only requires that the included view binds,
                                                                // and view6 is not stored.
                                                                MallIncludeBinding.bind(view6)
                                                                missingId = 2131297225
                                                                val view7 = androidx.camera.core.OooO_2.OooOO0o(2131297225, rootView)
                                                                if (view7 != null) {
                                                                    missingId = 2131297268
                                                                    val text8 = androidx.camera.core.OooO_2.OooOO0o(2131297268, rootView) as TextView?
                                                                    if (text8 != null) {
                                                                        missingId = 2131297345
                                                                        val webView = androidx.camera.core.OooO_2.OooOO0o(2131297345, rootView) as MallDayNightWebView?
                                                                        if (webView != null) {
                                                                            // The twelve arguments must stay in MallWebBinding's
                                                                            // constructor order; reordering same-typed TextViews
                                                                            // would not be caught by the compiler.
                                                                            return MallWebBinding(rootView as FrameLayout, text1,
                                                                                text2, text3, text4, linearLayout, frameLayout,
                                                                                constraintLayout, view5, view7, text8, webView)
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when some lookup returned null; getResourceName turns missingId
                    // into a readable name for the message.
                    okio.OooO00o_2.OooOO0("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
                    // If the call above returns, the binding branch yields null.
                    null
                }
                else -> {
                    val viewModelStore = fragment.viewModelStore
                    val defaultViewModelProviderFactory = fragment.defaultViewModelProviderFactory
                    val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                    // The fragment's store, default factory and default creation extras are
                    // combined, so the view model is scoped to this fragment's store.
                    val provider = o00Ooo_2(viewModelStore, defaultViewModelProviderFactory,
                        defaultViewModelCreationExtras)
                    val modelClass = MallViewModel::class
                    val qualifiedName = modelClass.qualifiedName
                    if (qualifiedName != null) {
                        // The key is the fixed prefix plus MallViewModel's qualified name, so
                        // every request from this branch uses the same key string.
                        provider.OooOO0O("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                            modelClass) as MallViewModel
                    } else {
                        // Kotlin reflection gives a null qualifiedName for local and anonymous
                        // classes; in that case this logs the failure and returns null.
                        Logger2.fail("Local and anonymous classes can not be ViewModels")
                        null
                    }
                }
            }
    }
}
