/*
 * Runs one of many small actions through a single function object, chosen by an integer case id.
 * Each call casts the stored value and the argument to the types that case expects, then either
 * returns that case's result or Unit. Cases include database setup, screen navigation, publishing
 * the room list, text rendering helpers, web view reloads and building serializer descriptors. Any
 * id outside 0 to 28 falls through to the last branch, which treats the stored value as a
 * SerialDescriptor. A value of the wrong type throws ClassCastException at its cast.
 */
package androidx.room

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import builtins.TypeDescriptors
import com.facebook.react.bridge.Callback
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.sdk.bean.RoomBean
import com.zenreno.smart.activity.BrowserLauncher
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.react.mapv2.model.data.MapMode
import com.zenreno.smart.react.module.RRVideoModule
import com.zenreno.smart.react.module.ReactNativeLocalization
import com.zenreno.smart.react.view.RR3DMapViewNativeManager
import com.zenreno.smart.refactor.ui.webview.GeneralBrowserActivity
import com.zenreno.smart.refactor.usecase.AppJumpInfo
import com.zenreno.smart.refactor.usecase.EnterDevicePlugin
import com.zenreno.smart.refactor.usecase.GeneralJump
import com.zenreno.smart.refactor.usecase.H5JumpInfo
import com.zenreno.smart.refactor.usecase.MallJumpInfo
import com.zenreno.smart.refactor.usecase.PluginInfo
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.widget.DayNightWebView
import com.zenreno.smart.widget.MallDayNightWebView
import descriptors.DescriptorBuilder
import descriptors.SerialKinds
import factory.DescriptorFactory
import info.mqtt.android.service.MqttAndroidClient
import info.mqtt.android.service.room.MqMessageDao_Impl
import java.lang.ref.WeakReference
import java.util.Optional
import kotlinx.serialization.descriptors.SerialDescriptor
import mapview.MapData
import app.marketing.ui.ReactPluginFragment
import serializers.AnnotatedSerializer
import serializers.PolymorphicTypeSerializer
import app.crypto3.EncryptedMmkvStorage

/**
 * Single-argument function whose behaviour is selected by [caseId]; [captured] is the value the selected case works on.
 */
class CaseDispatchFunction(
    val captured: Any?,
    val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Fixes caseId to 23, so invoking this instance later passes null to lock.OooO0OO; owner is
     * accepted but not stored.
     */
    constructor(
        lock: kotlinx.coroutines.sync.OooO0OO_2,
        owner: kotlinx.coroutines.sync.OooO00o_2
    ) : this(lock, 23)

    /**
     * The type p0 must have depends on caseId, so callers must pair each case with a matching
     * argument.
     */
    override fun invoke(p0: Any?): Any? {
        return when (caseId) {
            0 -> {
                (captured as o000000O_2).OooO0oo = p0 as SupportSQLiteDatabase
                Unit
            }
            1 -> (captured as RoomDatabase).createOpenHelper(p0 as DatabaseConfiguration)
            2 -> {
                val block = captured as () -> Any?
                p0 as SQLiteConnection
                block.invoke()
            }
            3 -> RRVideoModule.mapStatus(captured as Callback, p0 as Optional<String>)
            4 -> RR3DMapViewNativeManager.applyMapMode(captured as MapMode, p0 as MapData)
            5 -> {
                (captured as kotlinx.coroutines.Oooo0_2<Boolean>).Ooooo0o(p0 as Boolean)
                Unit
            }
            // Returns true only while the weak reference still points at this same object; a
            // cleared reference yields null and so false.
            6 -> (p0 as WeakReference<*>).get() == (captured as ReactNativeLocalization)
            7 -> {
                (captured as AppJumpInfo).let {
                    val activity = p0 as androidx.fragment.app.o0000O00_2
                    // If no page resolves, the null-safe call skips navigation and the case still
                    // returns Unit.
                    StoreUtils.resolveAppPage(it.target, it.jumpSource, it.param)?.navigate(activity)
                }
                Unit
            }
            8 -> {
                (captured as GeneralJump).let {
                    val activity = p0 as Activity
                    // Opens the target URL in GeneralBrowserActivity with an empty title and the
                    // "extra_injection" flag set to false.
                    val intent = Intent(activity, GeneralBrowserActivity::class.java)
                    intent.putExtra("Uri", it.targetUrl)
                    intent.putExtra("Title", "")
                    intent.putExtra("extra_injection", false)
                    activity.startActivity(intent)
                }
                Unit
            }
            9 -> {
                (captured as H5JumpInfo).let {
                    val activity = p0 as Activity
                    com.alibaba.fastjson.parser.OooO00o_2.OooOoOO(
                        "route H5 targetUrl:", it.targetUrl, " title:", it.title, "JumpInfo"
                    )
                    BrowserLauncher.openWebUrl(activity, it.targetUrl, it.title, 120)
                }
                Unit
            }
            10 -> {
                (captured as MallJumpInfo).let {
                    val activity = p0 as Activity
                    com.alibaba.fastjson.parser.OooO00o_2.OooOooO("route MALL ", it.target, "JumpInfo")
                    com.facebook.imagepipeline.request.OooO0O0_2.OooOOO(activity, it.target, it.showToolbar, 84)
                }
                Unit
            }
            11 -> {
                (captured as PluginInfo).let {
                    val activity = p0 as Activity
                    // The target and param travel to HomeActivity as one parcelable under
                    // "transit_data". The intent is started with FLAG_ACTIVITY_NEW_TASK.
                    val bundle = Bundle()
                    bundle.putParcelable("transit_data", EnterDevicePlugin(it.target, it.param))
                    val intent = Intent(activity, HomeActivity::class.java)
                    intent.putExtras(bundle)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                    AppUiUtils.setActivityAnimation(activity, -1)
                }
                Unit
            }
            12 -> {
                val liveData = captured as androidx.lifecycle.o0000O_2<List<RoomBean>?>
                val rooms = p0 as List<RoomBean>?
                val current = liveData.OooO0Oo()
                // A new list is published if either list is null or the sizes differ. For equal
                // sizes, an index-by-index check runs. Example: current [1 "A", 2 "B"] and rooms
                // [1 "A", 2 "C"] differ at index 1, so rooms is published. Identical ids and names
                // mean nothing is published.
                if (current != null && rooms != null && current.size == rooms.size) {
                    // Only publish when a room's id or name actually changed
                    for (i in current.indices) {
                        if (current[i].id != rooms[i].id || current[i].name != rooms[i].name) {
                            liveData.OooOO0(rooms)
                            return Unit
                        }
                    }
                    return Unit
                }
                liveData.OooOO0(rooms)
                Unit
            }
            13 -> {
                val args = captured as Array<String>
                val match = p0 as MatchResult
                // Replaces a match with the argument that capture group 1 names. Example: with
                // args ["a", "b"], group "1" gives "b", while group "5", a negative number or a
                // non-number keeps the matched text as it is.
                val index = match.groupValues[1].toIntOrNull()
                if (index != null && index >= 0 && index < args.size) args[index] else match.value
            }
            14 -> {
                val view = captured as DayNightWebView
                // The clicked view is only type-checked; the captured web view reloads.
                p0 as View
                view.reload()
                Unit
            }
            15 -> {
                val view = captured as MallDayNightWebView
                p0 as View
                view.reload()
                Unit
            }
            16 -> {
                com.swmansion.rnscreens.o0000O00_2.OooO0O0(
                    captured as com.swmansion.rnscreens.o0000O00_2,
                    p0 as com.swmansion.rnscreens.OooO00o_2
                )
                Unit
            }
            17 -> MqttAndroidClient.OooO0O0(
                captured as Bundle,
                p0 as String
            )
            18 -> MqMessageDao_Impl.OooO0O0(captured as MqMessageDao_Impl, (p0 as SQLiteConnection))
            // Shows the collection itself as "(this Collection)" instead of calling toString on
            // it, which would recurse into the same collection.
            19 -> if (p0 === (captured as kotlin.collections.OooO00o_2<*>)) "(this Collection)" else p0.toString()
            20 -> {
                val map = captured as kotlin.collections.OooOO0O_2<*, *>
                val entry = p0 as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                // Keys and values that are the map itself print as "(this Map)" for the same
                // reason; anything else prints as key=value.
                StringBuilder()
                    .append(if (key === map) "(this Map)" else key.toString())
                    .append('=')
                    .append(if (value !== map) value.toString() else "(this Map)")
                    .toString()
            }
            21 -> (captured as () -> Any?).invoke()
            22 -> (captured as kotlin.text.OooOo00_2).OooO0O0(p0 as Int)
            23 -> {
                val lock = captured as kotlinx.coroutines.sync.OooO0OO_2
                // The throwable is only type-checked and is otherwise ignored.
                p0 as Throwable
                lock.OooO0OO(null)
                Unit
            }
            24 -> {
                (captured as ReactPluginFragment).let {
                    p0 as String
                    // Inside HomeActivity, this hides the fragment's parent container, reports the
                    // container as not visible and runs hostActivity if it is set. In any other
                    // activity, that activity is finished instead.
                    if (it.requireActivity() is HomeActivity) {
                        val parent = it.rootView?.parent
                        if (parent is ViewGroup) {
                            parent.visibility = View.INVISIBLE
                        }
                        it.notifyContainerVisible(false, it.moduleType, null)
                        it.hostActivity?.invoke()
                    } else {
                        it.requireActivity().finish()
                    }
                }
                Unit
            }
            // Throws NullPointerException if the context returns no application context; p0 is
            // passed to the storage as a String.
            25 -> (captured as Context).let { EncryptedMmkvStorage(it.applicationContext!!, p0 as String) }
            26 -> (captured as Collection<*>).contains(p0)
            27 -> {
                (captured as PolymorphicTypeSerializer).let {
                    val builder = p0 as DescriptorBuilder
                    // Elements are added in the order "type", then "value", so they take indices 0
                    // and 1 in the built descriptor.
                    DescriptorBuilder.addElement(builder, "type", TypeDescriptors.TYPE)
                    DescriptorBuilder.addElement(
                        builder,
                        "value",
                        DescriptorFactory.buildDescriptor(
                            "kotlinx.serialization.Polymorphic<" + it.baseClass.simpleName + ">",
                            SerialKinds.VALUE,
                            arrayOf<SerialDescriptor>()
                        )
                    )
                    // The class annotations of the polymorphic serializer are copied onto the
                    // descriptor being built.
                    builder.annotations = it.classAnnotations
                }
                Unit
            }
            28 -> {
                val serializer = captured as AnnotatedSerializer
                val builder = p0 as DescriptorBuilder
                builder.annotations = serializer.classAnnotations as List<Annotation>
                Unit
            }
            else -> (captured as SerialDescriptor).let {
                // Formats element p0 as the result of OooO0o0 for that index, then ": ", then
                // OooO0oo of that element's descriptor.
                val index = p0 as Int
                "${it.OooO0o0(index)}: ${it.getElementDescriptor(index).OooO0oo()}"
            }
        }
    }
}
