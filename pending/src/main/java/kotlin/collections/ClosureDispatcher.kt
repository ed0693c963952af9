/*
 * Wraps one target object and a case number into a no-argument function, so one class can stand in
 * for many different callbacks and lazy initializers. Calling it casts the target to the type that
 * case expects and runs that case's work, such as building view bindings, a React host, a settings
 * controller or serial descriptors, firing a widget's stored callback, or delegating to a helper.
 * Cases run for side effects return Unit, the rest return what they build or find, and cases 7 and
 * 21 can return null early. The target and case are fixed at construction and must match, or the
 * cast fails.
 */
package kotlin.collections

import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.SavedStateRegistryOwner
import app.actionbutton.RenderingUpdate
import app.carousel.CarouselItem
import app.descriptor.BuiltDescriptor
import app.descriptor.ClassBoundDescriptor
import app.descriptor.DescriptorKinds
import app.form.FormClearFocusAction
import app.lifecycle.OwnerLifecycleObserver
import app.marketing.ui.ReactPluginFragment
import app.messaging.ui.LoadMoreViewHolder
import app.reacthost.PluginReactHost
import app.remote.proxy.PrimitiveSerialDescriptors
import app.serialization.SerializationHelper
import app.serializer.BaseClassSerializer
import app.settings.SettingsController
import app.settings.SettingsFragment
import app.ui.binding.FrameContainerBinding
import app.ui.binding.LinearFrameBinding
import app.viewbinding.IncludeBinding
import app.widget.AppWidgetDeviceDaoImpl
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.appwidget.data.DeviceWidgetDataBase_Impl
import com.zenreno.smart.projector.activity.ProjectorCaptureActivity
import com.zenreno.smart.react.map.RN3DMapNewActivity
import com.zenreno.smart.refactor.data.repo.plugins.PluginsRepository
import com.zenreno.smart.utils.AppPreferences
import kotlinx.serialization.descriptors.SerialDescriptor
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView
import zendesk.ui.android.common.button.ButtonView
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView
import zendesk.ui.android.common.retryerror.RetryErrorView
import zendesk.ui.android.conversation.actionbutton.ActionButtonView
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView
import zendesk.ui.android.conversation.file.FileView
import zendesk.ui.android.conversation.form.FieldView
import zendesk.ui.android.conversation.form.FormView
import zendesk.ui.android.conversation.imagerviewer.ImageViewerView
import zendesk.ui.android.conversation.quickreply.QuickReplyOptionView
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * Any caseIndex outside 0 to 28, including negative values, falls to the last branch and treats
 * the target as an Http2Connection.
 */
class ClosureDispatcher(
    val target: Any?,
    val caseIndex: Int
) : () -> Any? {

    /**
     * Nothing is cached, so each call repeats the case's work, and a case that constructs an
     * object yields a new one every time.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {

            // Case 0 needs an array target of any element type, passed whole to the helper.
            0 -> kotlin.jvm.internal.OooO0o_2.OooO00o(
                target as Array<*>
            )

            1 -> (target as Iterable<*>).iterator()

            2 -> kotlin.jvm.internal.OooOO0_2.OooO00o(
                target as kotlin.jvm.internal.OooOO0_2
            )

            // Case 3 returns the target unchanged, so the dispatcher acts as a constant supplier.
            3 -> target
            4 -> {
                // The owner is needed both as a SavedStateRegistryOwner and as a LifecycleOwner;
                // the second role supplies the lifecycle that the new observer is handed to.
                val owner: LifecycleOwner = target as SavedStateRegistryOwner
                owner.lifecycle.OooO00o(OwnerLifecycleObserver(owner, 0))
                Unit
            }
            5 -> AppWidgetDeviceDaoImpl(target as DeviceWidgetDataBase_Impl)
            6 -> {
                val activity = target as ProjectorCaptureActivity
                val view = activity.layoutInflater.inflate(2131492910, null, false)
                // The child is looked up in the freshly inflated, unattached view; a null result
                // means the layout lacks the frame the binding needs.
                val layout = androidx.camera.core.OooO_2.OooOO0o(2131296531, view) as FrameLayout?
                var binding: FrameContainerBinding? = null
                if (layout != null) {
                    val root = view as ConstraintLayout
                    binding = FrameContainerBinding(root, layout)
                } else {
                    okio.OooO00o_2.OooOO0(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296531)
                    )
                }
                // When the lookup failed, binding is still null here, and that null is what the
                // caller receives.
                binding
            }
            7 -> {
                val activity = target as RN3DMapNewActivity
                val view = activity.layoutInflater.inflate(2131492913, null, false)
                // id reported when a required child view is missing
                var missingId = 2131296596
                // Both children must be found in order, and missingId is advanced just before the
                // second lookup so the message names whichever one failed. For example, if the
                // frame is found but the included child is not, the message uses the second ID.
                val layout = androidx.camera.core.OooO_2.OooOO0o(2131296596, view) as FrameLayout?
                if (layout != null) {
                    missingId = 2131297222
                    val child: View? = androidx.camera.core.OooO_2.OooOO0o(2131297222, view)
                    if (child != null) {
                        // The result of binding the included child is discarded; only the root and
                        // the frame go into LinearFrameBinding.
                        IncludeBinding.bind(child)
                        val root = view as LinearLayout
                        // This return leaves invoke directly, skipping the failure path below.
                        return LinearFrameBinding(root, layout)
                    }
                }
                okio.OooO00o_2.OooOO0(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
                null
            }
            8 -> {
                val fragment = target as ReactPluginFragment
                val callback = androidx.room.oo0o0Oo_2(fragment, 24)
                val app = ActivityDisplayUtil.getApplication()
                val pluginsRepository = PluginsRepository.INSTANCE
                val host = PluginReactHost(app, pluginsRepository, fragment.pluginResourceRepository, callback)
                // Debug mode needs both preferences: the flag set and the type equal to 1. With
                // the flag on and a type of 2, it stays false.
                host.debugMode = AppPreferences.getBoolean(app, "rn-debug")
                        && AppPreferences.getInt(app, "rn_debug_type") == 1
                host
            }
            9 -> {
                val fragment = target as SettingsFragment
                // requireContext throws if the fragment is not attached, so this case must run
                // only while it is.
                val context = fragment.requireContext()
                val config = fragment.config
                val controller = SettingsController()
                controller.config = config
                controller.context = context
                // The model receives the same context and config just assigned to the controller.
                controller.model = androidx.work.impl.model.Oooo000_2(context, config)
                controller
            }
            10 -> {
                val serializer = target as BaseClassSerializer
                // The descriptor gets the fixed polymorphic name, no element descriptors and a
                // builder callback tied to this serializer; it is then paired with the
                // serializer's base class.
                val descriptor = PrimitiveSerialDescriptors.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    DescriptorKinds.POLYMORPHIC,
                    arrayOf<SerialDescriptor>(),
                    androidx.room.oo0o0Oo_2(serializer, 27)
                )
                val baseClass = serializer.baseClass
                ClassBoundDescriptor(descriptor, baseClass)
            }
            11 -> {
                val descriptor = target as BuiltDescriptor
                // The hash takes the descriptor together with its type parameters, so descriptors
                // that differ only in those parameters can hash differently.
                SerializationHelper.computeHashCode(descriptor, descriptor.typeParameters)
            }
            12 -> {
                val function = (target as LoadMoreViewHolder).onRetryClick
                // With no retry callback set, this case does nothing but return Unit.
                function?.invoke()
                Unit
            }
            13 -> {
                (target as MessageLogView).o00000O0 = true
                Unit
            }
            14 -> {
                val view: View = target as ConversationsListView
                // findViewById returns null when no descendant has this ID, and the caller
                // receives that null.
                view.findViewById<RecyclerView>(2131297381)
            }
            // Cases 15, 16, 17, 20 and 25 each just call the no-argument callback held in a field
            // of the widget.
            15 -> {
                (target as ButtonView).o000000O.OooO00o.invoke()
                Unit
            }
            16 -> {
                (target as ConnectionBannerView).Ooooooo.OooO00o.invoke()
                Unit
            }
            17 -> {
                (target as RetryErrorView).Ooooooo.OooO00o.invoke()
                Unit
            }
            18 -> {
                val view = target as ActionButtonView
                val button = view.o000000O.OooO0Oo
                val uri = button.uri
                val postbackText = button.postbackText
                val sourceType = button.sourceType
                val actionType = button.actionType
                // Branch order matters. A non-empty uri with any action type other than the
                // webview one wins first; the webview type also needs a valid URL; postback text
                // is used only when neither applies. Example: webview type, a uri that fails the
                // URL check and postback text present, so the third callback gets the text and the
                // button id.
                if (uri != null && uri.length != 0 && actionType != null && actionType != "WEBVIEW_MESSAGE_ACTION") {
                    view.o000000O.OooO00o.invoke(uri, actionType, sourceType)
                } else if (uri != null && uri.length != 0
                    && actionType == "WEBVIEW_MESSAGE_ACTION" && URLUtil.isValidUrl(uri)
                ) {
                    view.o000000O.OooO0OO.invoke(uri, button.webviewSize, actionType, sourceType)
                } else if (postbackText != null && postbackText.length != 0) {
                    view.o000000O.OooO0O0.invoke(postbackText, button.id)
                }
                Unit
            }
            19 -> {
                val view = target as ArticleContentView
                // A non-null o000OOo selects the first path; otherwise the view runs OooOOo0 and
                // reports FAILED through its OooO0O0 callback.
                if (view.o000OOo != null) {
                    view.o0OO00O.OooO0OO.invoke()
                    view.OooOOo()
                } else {
                    view.OooOOo0()
                    view.o0OO00O.OooO0O0.invoke(ArticleContentState.ArticleLoadingStatus.FAILED)
                }
                Unit
            }
            20 -> {
                (target as ImageViewerView).ooOO.OooO00o.invoke()
                Unit
            }
            21 -> {
                val view = target as FormView
                val fields = view.o00Ooo
                // Each field's OooO check runs on the result of its o00Oo0.OooO0O0() with false,
                // and passing fields are collected here.
                val validFields = ArrayList<Any?>()
                for (item in fields) {
                    val field = item as FieldView
                    if (field.OooO(field.o00Oo0.OooO0O0(), false)) {
                        validFields.add(item)
                    }
                }
                // All fields pass exactly when the passing list contains every field. An empty
                // form passes, so submit fires with no fields; with three fields and one failing,
                // allValid is false.
                val allValid = validFields.containsAll(fields)
                val rendering = view.Ooooooo
                if (allValid) {
                    // After submit, focus is cleared from every field; this cast requires the
                    // fields collection to be an ArrayList.
                    rendering.onSubmit.invoke(o00Ooo_2.o00000O(view.o00Oo0))
                    for (field in fields as ArrayList<FieldView>) {
                        field.clearFocus()
                    }
                } else if (!rendering.state.submitPending) {
                    // focus the first field that fails validation
                    val iterator = fields.iterator()
                    // The search reruns each check and stops at the first failing field; if none
                    // fails on this pass, the helper gets the message and invoke returns null
                    // instead of Unit.
                    var field: FieldView
                    do {
                        if (!iterator.hasNext()) {
                            com.horcrux.svg.o000OOo_2.OooOOo0("Collection contains no element matching the predicate.")
                            return null
                        }
                        field = iterator.next() as FieldView
                    } while (field.OooO(field.o00Oo0.OooO0O0(), false))
                    // FormView.OooO0o0 receives the first failing field; this whole step is
                    // skipped while a submit is pending.
                    FormView.OooO0o0(field)
                }
                Unit
            }
            22 -> {
                (target as FormClearFocusAction).invoke()
                Unit
            }
            23 -> {
                val view = target as QuickReplyOptionView
                val rendering = view.ooOO
                val onOptionSelected = rendering.onOptionSelected
                // With no selection handler, a tap leaves the option's selected state and
                // rendering untouched.
                if (onOptionSelected != null) {
                    val option = rendering.option
                    onOptionSelected.invoke(option.id, option.text)
                    view.isSelected = true
                    // The view is marked selected before the rendering update is applied.
                    view.OooO0OO(RenderingUpdate(23))
                }
                Unit
            }
            24 -> {
                val view = target as TextCellView
                val textView = view.o0OoOo0
                // TextView reports -1 for both ends when there is no selection, so the callback
                // gets the full text only then; a tap during a text selection is ignored.
                if (textView.selectionStart == -1 && textView.selectionEnd == -1) {
                    view.Ooooooo.OooO00o.invoke(textView.text.toString())
                }
                Unit
            }
            25 -> {
                (target as FileView).o00O0O.OooO00o.invoke()
                Unit
            }
            26 -> {
                val item = target as CarouselItem
                // The item passes itself to its own click handler.
                item.onClick.invoke(item)
                Unit
            }
            // Cases 27 and 28 and the last branch each hand the cast target to a single helper and
            // return its result.
            27 -> Handshake.OooO00o(target as () -> Any?)
            28 -> ConnectPlan.OooO0O0(target as Handshake)
            else -> Http2Connection.OooOoOO(target as Http2Connection)

        }
    }

}
