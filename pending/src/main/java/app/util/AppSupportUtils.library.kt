// Cut from src/main/java/app/util/AppSupportUtils.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package app.util

import android.bluetooth.BluetoothGatt
import android.os.Bundle
import app.loader.StreamModelLoader
import app.util2.AgreementInfo
import app.util2.MapPayload
import app.util3.ClientCallbacks
import app.util3.DataUtils
import app.util4.ItemDialogFragment
import app.util4.MapClearAction
import app.util5.ClassBlocklist
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.backends.android.GdxNativeLoader
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.OooOo_2
import com.bumptech.glide.load.model.o0OOO0o_2
import com.facebook.common.references.CloseableReference
import com.facebook.fresco.animation.drawable.AnimationListener
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig
import com.facebook.imagepipeline.systrace.FrescoSystrace
import com.facebook.internal.InstallReferrerUtil
import com.facebook.soloader.nativeloader.NativeLoaderDelegate
import com.getkeepsafe.relinker.ReLinker
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.gms.common.internal.PendingResultUtil
import com.google.android.gms.tasks.Continuation
import com.google.firebase.events.EventHandler
import com.polidea.rxandroidble2.RxBleCustomOperation
import com.polidea.rxandroidble2.internal.connection.o00000O0_2
import com.polidea.rxandroidble2.internal.serialization.RxBleThreadFactory
import io.reactivex.ObservableSource
import io.reactivex.internal.operators.observable.o000O0Oo_2
import io.reactivex.internal.operators.observable.o000OOo_2
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.TimeUnit

// --- was lines 111-154: library members with no project caller (kept: ReLinker helpers, recover, getTrimmedStackTrace, FactoryPools create)
        @JvmStatic
        fun createSkuDetailsFactory(): ClientCallbacks? {
            // The billing classes and methods are looked up by name, and any one of them missing
            // yields null.
            val clazzSkuDetailsParams_ = DataUtils.loadClassSafely("com.android.billingclient.api.SkuDetailsParams")
            val clazzBuilder_ = DataUtils.loadClassSafely("com.android.billingclient.api.SkuDetailsParams\$Builder")
            if (clazzSkuDetailsParams_ != null && clazzBuilder_ != null) {
                val methodSkuDetailsParams_newBuilder_ = DataUtils.getMethodSafe(clazzSkuDetailsParams_, "newBuilder")
                val methodBuilder_setType_ = DataUtils.getMethodSafe(clazzBuilder_, "setType", String::class.java)
                val methodBuilder_setSkusList_ = DataUtils.getMethodSafe(clazzBuilder_, "setSkusList", List::class.java)
                val methodBuilder_build_ = DataUtils.getMethodSafe(clazzBuilder_, "build")
                if (methodSkuDetailsParams_newBuilder_ != null && methodBuilder_setType_ != null && methodBuilder_setSkusList_ != null && methodBuilder_build_ != null) {
                    val factory = ClientCallbacks(
                            clazzSkuDetailsParams_, clazzBuilder_,
                            methodSkuDetailsParams_newBuilder_, methodBuilder_setType_,
                            methodBuilder_setSkusList_, methodBuilder_build_,
                    )
                    // The shared instance is only touched while its class is not blocklisted; failures are reported.
                    if (!ClassBlocklist.blocked.contains(ClientCallbacks::class.java)) {
                        try {
                            ClientCallbacks.cachedInstance = factory
                        } catch (TThrowable: Throwable) {
                            ClassBlocklist.report(ClientCallbacks::class.java, TThrowable)
                        }
                    }

                    // The stored value is read back instead of returning factory, so a blocklisted
                    // class or a failing read yields null.
                    return if (!ClassBlocklist.blocked.contains(ClientCallbacks::class.java)) {
                        try {
                            ClientCallbacks.cachedInstance
                        } catch (TThrowable: Throwable) {
                            ClassBlocklist.report(ClientCallbacks::class.java, TThrowable)
                            null
                        }
                    } else {
                        null
                    }
                }
            }

            return null
        }


// --- was lines 242-298: library members with no project caller (kept: ReLinker helpers, recover, getTrimmedStackTrace, FactoryPools create)
        @JvmStatic
        fun buildTextBundle(
            action: MapClearAction?,
            viewContainingTextMap_: View,
            relativeView: View,
        ): Bundle {
            val bundle_ = Bundle()
            // A null action gives an empty bundle.
            if (action != null) {
                val list_ = Collections.unmodifiableList(action.parameters)
                var i = 0
                val j = list_.size
                while (i < j) {
                    val jsonObject_ = list_.get(i)
                    // A non-empty value is stored as given. Otherwise the first view on the path
                    // with non-empty text supplies it. A later parameter with the same name
                    // overwrites an earlier one.
                    if (jsonObject_.value != null && jsonObject_.value.isNotEmpty()) {
                        bundle_.putString(jsonObject_.name, jsonObject_.value)
                    } else if (jsonObject_.path.size > 0) {
                        // The pathType "relative" resolves the path from relativeView; any other
                        // type resolves it from viewContainingTextMap_.
                        val treeMap_ = if ("relative" == jsonObject_.pathType)
                            AgreementInfo.findViewsByPath(
                                relativeView,
                                jsonObject_.path,
                                0,
                                -1,
                                relativeView.javaClass.getSimpleName(),
                            )
                        else
                            AgreementInfo.findViewsByPath(
                                viewContainingTextMap_,
                                jsonObject_.path,
                                0,
                                -1,
                                viewContainingTextMap_.javaClass.getSimpleName(),
                            )
                        for (softReference_ in treeMap_) {
                            // Entries whose view is gone are skipped.
                            if (softReference_.getView() == null) continue
                            val string_ = ItemDialogFragment.getTextOfView(softReference_.getView())
                            if (string_.isNotEmpty()) {
                                bundle_.putString(jsonObject_.name, string_)
                                break
                            }
                        }
                    }
                    i++
                }

                return bundle_
            }

            return bundle_
        }


// --- was lines 469-487: library members with no project caller (kept: ReLinker helpers, recover, getTrimmedStackTrace, FactoryPools create)
    fun createTimedOperation(
        gatt_: BluetoothGatt,
        connection: o00000O0_2,
        scheduler: o0OO0o0O.o00O0O,
    ): io.reactivex.internal.operators.observable.OooO0OO_2 {
        val operation = com.polidea.rxandroidble2.internal.operations.o00oO0o_2(gatt_,
                1)
        val observable = o000OOo_2(
                operation,
        )
        // The scheduler is null-checked before it is used to build the sources.
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        val sources = arrayOf<ObservableSource>(
                o000O0Oo_2(observable, scheduler, 0).OooO0Oo(1L, TimeUnit.SECONDS, scheduler),
                connection.OooO0OO.OooO0OO,
        )
        return io.reactivex.internal.operators.observable.OooO0OO_2(0, sources, null)
    }


// --- was lines 503-547: library members with no project caller (kept: ReLinker helpers, recover, getTrimmedStackTrace, FactoryPools create)
    fun OooOo0(multiFactory: o0OOO0o_2): ModelLoader {
        return StreamModelLoader(multiFactory.OooO00o(OooOo_2::class.java,
                InputStream::class.java))
    }

    /**
     * Synchronized so two callers cannot each create and store their own MapPayload.
     */
    @Synchronized
    fun getSharedInstance(): MapPayload {
        var instance_: MapPayload? = null
        if (!ClassBlocklist.blocked.contains(MapPayload::class.java)) {
            try {
                instance_ = MapPayload.sharedInstance
            } catch (TThrowable: Throwable) {
                ClassBlocklist.report(MapPayload::class.java, TThrowable)
            }
        }

        // A new MapPayload is created only when none could be read.
        if (instance_ == null) {
            instance_ = MapPayload()
            if (!ClassBlocklist.blocked.contains(MapPayload::class.java)) {
                try {
                    MapPayload.sharedInstance = instance_
                } catch (TThrowable: Throwable) {
                    ClassBlocklist.report(MapPayload::class.java, TThrowable)
                }
            }
        }

        // The result is what the shared slot holds after the store; a null read makes the cast
        // throw.
        return (if (!ClassBlocklist.blocked.contains(MapPayload::class.java)) {
            try {
                MapPayload.sharedInstance
            } catch (TThrowable: Throwable) {
                ClassBlocklist.report(MapPayload::class.java, TThrowable)
                null
            }
        } else {
            null
        }) as MapPayload
    }


// --- was lines 554-561: library members with no project caller (kept: ReLinker helpers, recover, getTrimmedStackTrace, FactoryPools create)

    override fun get(): Any {
        // Each call builds a new instance with its own RxBleThreadFactory.
        val factory = RxBleThreadFactory()
        return io.reactivex.internal.schedulers.o00oO0o_2(
                factory,
        )
    }

// --- class header as it was (the supertypes served only the members above):
    FactoryPools.Factory<Any>,
    Factory<Any> {
