/*
 * Wraps a numbered action and its two arguments as a Function0 so the call can be held and run
 * later. invoke picks the action by opcode, casts arg1 and arg2 to the types that action needs,
 * and returns that action's result, or Unit for actions run only for their effect. The actions are
 * unrelated to each other: building serialization descriptors and a map of JSON alternative names,
 * forwarding state and callbacks, scrolling a message log, form and image-cell handling, HTTP/2
 * reader steps, and creating a temporary JPEG file exposed through a content URI. Every value an
 * action uses comes from the two constructor arguments.
 */
package com.zenreno.smart.react.view

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.o00O000o_2
import androidx.recyclerview.widget.o00O0O0_2
import androidx.room.oo0o0Oo_2
import callbacks.CallbackHolder
import callbacks.PayloadCallback
import com.zenreno.smart.react.mapv2.view.MapView3D
import conversation.ActiveState
import conversation.ConversationSetup
import descriptorbuilder.DescriptorBuilders
import events.CallbackPayload
import events.EventPayload
import formaction.FormAction
import generated.GeneratedDescriptor
import generated.GeneratedEnumDescriptor
import app.imagecell.ImageCellState
import jsonformat.JsonFormat
import kinds.EnumKind
import kinds.ObjectKind
import kinds.PolymorphicTypeKind
import kotlin.collections.o000000O_2
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import scroll.LogSmoothScroller
import serializers.DescribedSerializer
import serializers.DescriptorBuilderAction
import serializers.EnumValuesSerializer
import state.StateSnapshot
import zendesk.lorlavex.android.internal.o00O0OO_2
import zendesk.messaging.android.internal.OooO0O0_2
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.conversationscreen.o00000O
import zendesk.ui.android.conversation.form.FieldView
import zendesk.ui.android.conversation.form.FormView
import zendesk.ui.android.conversation.imagecell.ImageCellView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Runs one of several bundled actions, selected by [opcode], on the two captured arguments.
 */
class DispatchingFunction0(
    val opcode: Int,
    val arg1: Any?,
    val arg2: Any?
) : Function0<Any?> {

    /**
     * Casts to function types and generic collections are unchecked for their type parameters, but
     * a wrong class still throws ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Opcodes 0 through 14 each have their own branch. Any other value, including a negative
        // one, falls to the else branch.
        return when (opcode) {
            // Opcode 0 returns whatever applyToMapView returns for the given manager and map view.
            0 -> RR3DMapViewNativeManager.applyToMapView(arg1 as RR3DMapViewNativeManager, arg2 as MapView3D)
            // Builds a map from each alternative name found in the elements' JsonNames annotations
            // to the index of the element that declares it. An element's own serial name is not
            // added.
            1 -> {
                val descriptor = arg1 as SerialDescriptor
                val json = arg2 as JsonFormat
                val result: MutableMap<String, Int> = LinkedHashMap()
                // Called for its effect before the scan. Its return value is not used.
                kotlinx.serialization.json.internal.OooOOO_2.OooOOOO(descriptor, json)
                val elementCount = descriptor.elementsCount
                for (elementIndex in 0 until elementCount) {
                    val annotations = descriptor.getElementAnnotations(elementIndex) as Iterable<*>
                    val jsonNamesList = ArrayList<Any?>()
                    for (element in annotations) {
                        if (element is JsonNames) {
                            jsonNamesList.add(element)
                        }
                    }
                    // o00Ooo_2.o0Oo0oo reduces the collected JsonNames list to one annotation or
                    // null. An element with no JsonNames annotation adds nothing to the map.
                    val jsonNames = kotlin.collections.o00Ooo_2.o0Oo0oo(jsonNamesList) as JsonNames?
                    if (jsonNames != null) {
                        val suggestedNames: Array<out String>? = jsonNames.names
                        if (suggestedNames != null) {
                            for (str in suggestedNames) {
                                val kindLabel = if (descriptor.kind == EnumKind.INSTANCE) "enum value" else "property"
                                // Duplicates are caught both across elements and within one
                                // element. Example: if element 0 declares names "a" and "b" and
                                // element 1 declares "b", then "a" and "b" map to 0, and the
                                // second "b" throws a JsonException that names element 1 and
                                // element 0.
                                if (result.containsKey(str)) {
                                    throw JsonException(
                                        "The suggested name '" + str + "' for " + kindLabel + " " + descriptor.getElementName(
                                            elementIndex
                                        ) + " is already one of the names for " + kindLabel + " " + descriptor.getElementName(
                                            (o000000O_2.Oooo000(
                                                result,
                                                str
                                            ) as Number).toInt()
                                        ) + " in " + descriptor
                                    )
                                }
                                result.put(str, elementIndex)
                            }
                        }
                    }
                }
                // An empty map is replaced by o000000O_2.OooOooo(). Otherwise the LinkedHashMap is
                // returned, with its keys in the order the elements were scanned.
                if (result.isEmpty()) o000000O_2.OooOooo() else result
            }
            2 -> {
                val serialName = arg1 as String
                val serializer = arg2 as DescribedSerializer
                // Builds a descriptor of polymorphic kind under serialName with no type-parameter
                // descriptors. The builder action is given the serializer.
                DescriptorBuilders.build(
                    serialName,
                    PolymorphicTypeKind.INSTANCE,
                    arrayOf<SerialDescriptor>(),
                    DescriptorBuilderAction(serializer, 0)
                )
            }
            3 -> {
                val serializer = arg1 as EnumValuesSerializer
                val serialName = arg2 as String
                // An overridden descriptor, when present, is returned as is, and no descriptor is
                // built.
                var descriptor: GeneratedDescriptor? = serializer.overriddenDescriptor as GeneratedEnumDescriptor?
                if (descriptor == null) {
                    val enumMembers = serializer.values as Array<Enum<*>>
                    // The element count equals the number of enum constants, and names are added
                    // in array order, so element index i names constant i. Example: values [RED,
                    // GREEN] give element 0 "RED" and element 1 "GREEN".
                    descriptor = GeneratedEnumDescriptor(serialName, enumMembers.size)
                    for (enumMember in enumMembers) {
                        descriptor.addElement(enumMember.name, false)
                    }
                }
                descriptor
            }
            4 -> {
                val serialName = arg1 as String
                val serializer = arg2 as EnumValuesSerializer
                // Same builder as opcode 2, but with object kind, the arguments in reverse order,
                // and a different builder action.
                DescriptorBuilders.build(serialName, ObjectKind.INSTANCE, arrayOf<SerialDescriptor>(), oo0o0Oo_2(serializer, 28))
            }
            5 -> {
                val snapshot = arg1 as StateSnapshot
                val function = arg2 as (Any?) -> Any?
                if (snapshot.state is ActiveState) {
                    function.invoke(snapshot.value)
                }
                Unit
            }
            6 -> {
                val view = arg1 as MessageLogView
                val messages = arg2 as List<*>
                var layoutManager: o00O000o_2? = null
                val currentLayoutManager = view.o000000O
                if (currentLayoutManager != null) {
                    layoutManager = currentLayoutManager
                }
                // Scroll target is the last message. For 5 messages it is 4; for an empty list it
                // is -1.
                val lastIndex = messages.size - 1
                val context: Context = view.o0OO00O.context
                val scroller: o00O0O0_2 = LogSmoothScroller(context, 0)
                scroller.OooO00o = lastIndex
                // Without a layout manager no scroll is started, but the call on view.o000000
                // below still runs.
                if (layoutManager != null) {
                    layoutManager.o00000O0(scroller)
                }
                view.o000000.OooOO0O.invoke()
                Unit
            }
            7 -> {
                val holder = arg1 as CallbackHolder
                val payload = arg2 as CallbackPayload
                val callback: PayloadCallback? = holder.callback
                // A holder with no callback drops the payload without error.
                if (callback != null) {
                    callback.invoke(payload)
                }
                Unit
            }
            8 -> {
                val view = arg1 as FormView
                val action = arg2 as FormAction
                // The action runs only when OooO0Oo() reports true, while the FormView.OooO0o0
                // call below runs in both cases.
                if (view.OooO0Oo()) {
                    action.invoke()
                }
                FormView.OooO0o0(kotlin.collections.o00Ooo_2.o00O0O(view.o00Ooo) as FieldView)
                Unit
            }
            9 -> {
                val cellState = arg1 as ImageCellState
                val view = arg2 as ImageCellView
                val primaryUri = cellState.primaryUri
                val uri = cellState.uri
                // primaryUri wins over uri. Example: if primaryUri is null and uri is set, the
                // uri's string form is passed on; if both are null, nothing is called.
                if ((primaryUri ?: uri) != null) {
                    val function = view.o000000.OooO00o
                    if (function != null) {
                        function.invoke((primaryUri ?: uri).toString())
                    }
                }
                Unit
            }
            // Opcodes 10 and 11 return the ReaderRunnable helper's result unchanged.
            10 -> Http2Connection.ReaderRunnable.OooO0OO(arg1 as Http2Connection, arg2 as Http2Stream)
            11 -> Http2Connection.ReaderRunnable.OooO00o(
                arg1 as Http2Connection,
                arg2 as kotlin.jvm.internal.Ref.ObjectRef<*>
            )
            12 -> {
                val messages = arg1 as List<*>
                val internalState = arg2 as zendesk.lorlavex.android.internal.o00O0O0_2
                // Passes the message list and the state's OooO00o value on and returns the result.
                zendesk.lorlavex.android.OooOOO_2(messages, internalState.OooO00o)
            }
            13 -> {
                val setup = arg1 as ConversationSetup
                val kitState = arg2 as o00O0OO_2
                zendesk.lorlavex.android.Oooo0_2(
                    setup.primarySetting,
                    setup.secondarySetting,
                    kitState.OooO0O0,
                    setup.extraSetting
                )
            }
            14 -> {
                val owner = arg1 as OooO0O0_2
                val target = arg2 as o00000O
                val context: Context = owner.o00Oo0
                // The timestamp uses the device's default locale and the current time, with second
                // precision.
                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                // File.createTempFile inserts a generated part between the prefix and the suffix.
                // The file name is therefore JPEG_, the timestamp, an underscore, that generated
                // part, and then .jpg, and it is placed in the app's cache directory.
                val createTempFile = File.createTempFile(String.format("JPEG_%s_", timestamp), ".jpg", context.cacheDir)
                createTempFile.createNewFile()
                // deleteOnExit removes the file only when the JVM shuts down normally.
                createTempFile.deleteOnExit()
                // The authority is the app's package name followed by a fixed suffix.
                val authority = context.packageName + ".zendesk.messaging.provider"
                val uri: Uri? = FileProvider.OooO0OO(context.applicationContext, createTempFile, authority)
                // If no URI is returned, nothing is stored on the owner, and the file stays in the
                // cache.
                if (uri != null) {
                    // The URI is saved on the owner before it is passed to ooOO and o00o0O, and
                    // the target is recorded last.
                    owner.oo000o = uri
                    owner.ooOO.invoke(com.badlogic.gdx.utils.OooOOOO_2.OooOOOo(uri))
                    owner.o00o0O.OooO00o(uri)
                    owner.o00ooo = target
                }
                Unit
            }
            else -> {
                (arg1 as (EventPayload) -> Any?).invoke(arg2 as EventPayload)
                // The function's result is dropped, and this branch always yields Unit.
                Unit
            }
        }
    }
}
