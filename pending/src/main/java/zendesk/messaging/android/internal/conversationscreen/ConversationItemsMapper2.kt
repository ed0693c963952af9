/*
 * Turns a fixed list of form fields plus display settings into one FormRendering. The mapper is
 * itself a function from FormRendering to FormRendering. Each invoke starts from a default
 * rendering and sets a FormState from the padding, line, size, gravity and visibility values. It
 * then maps every supported field to an item type and attaches the callbacks, metadata and
 * conversation id. Each field branch creates a state callback, calls it once with a fresh state,
 * and hands that same callback to the item it builds.
 */
package zendesk.messaging.android.internal.conversationscreen

import com.zenreno.smart.refactor.ui.devices.DevicesResultHandler
import com.zenreno.smart.sdk.bean.DependencyFactory
import app.conversation.serializers.AttachmentMessage
import app.conversation.serializers.FormField
import app.conversation.serializers.Select
import app.conversation.serializers.TextField
import app.conversation.state.ConversationViewMapper
import app.form.ConversationEvent
import app.form.ConversationItem
import app.form.ConversationListener
import app.form.FormRendering
import forms.FormState
import app.form.ListenerPair
import app.form.TextFieldItem
import forms.TextFieldState
import fenrabex.CaseDispatchFunction1

/**
 * All properties are read-only and are read only inside invoke. textColor goes to the Select
 * branch, not into FormState.
 */
class ConversationItemsMapper2(
    val items: List<FormField>,
    val onSuccess: (formRendering: FormRendering) -> Unit,
    val onError: (formRendering: FormRendering) -> Unit,
    val onStateChange: (Any?, Any?) -> Unit,
    val metadata: Map<String, Any?>,
    val conversationId: String,
    val paddingStart: Int,
    val paddingEnd: Int,
    val paddingTop: Int,
    val paddingBottom: Int,
    val maxLines: Int,
    val minLines: Int,
    val maxWidth: Int,
    val maxHeight: Int,
    val gravity: Int,
    val showTimestamp: Boolean,
    val showAvatar: Boolean,
    val textColor: Int
) : (FormRendering) -> FormRendering {
    override fun invoke(p1: FormRendering): FormRendering {

        // FormState takes these eleven values by position, so their order must match its
        // parameters. Since most are Int, a swap would still compile and silently misplace a
        // value.
        var renderings = FormRendering().copy(
            state = FormState(
                paddingStart,
                paddingEnd,
                paddingTop,
                paddingBottom,
                maxLines,
                minLines,
                maxWidth,
                maxHeight,
                gravity,
                showTimestamp,
                showAvatar,
            )
        )
        // mapNotNull keeps the order of items and drops any field that is not a TextField,
        // AttachmentMessage or Select. An empty or all-unsupported list therefore yields no field
        // renderings.
        val fieldRenderings = items.mapNotNull { field ->
            when (field) {
                is TextField -> {
                    // The callback is called once with the new state before the item exists, and
                    // its return value is discarded. The same instance then serves as
                    // onValueChange.
                    val onStateChanged = ConversationScreenFunction(field, 0)
                    val initialState = TextFieldState()
                    onStateChanged(initialState)
                    // The name check below is an exact, case-sensitive string match. A field whose
                    // name differs only in casing still gets 16385.
                    TextFieldItem(
                        fieldItem = ConversationScreenFunction(field, 1)(initialState),
                        fieldProps = ConversationViewMapper(12),
                        initialTextValueProps = ConversationViewMapper(13),
                        onValueChange = onStateChanged,
                        onInputTypeChange = CaseDispatchFunction1(20),
                        inputType = 8192
                    ).copy(
                        // Requester name: capitalised words without suggestions; other fields: capitalised sentences
                        inputType = if (field.name == "dataCapture.systemField.requester.name") 532481 else 16385
                    )
                }

                is AttachmentMessage -> {
                    // As with text fields, the callback is primed with a fresh ConversationItem
                    // and reused as onLongClick. The displayed item copies label, placeholder and
                    // email from the field, one property per copy.
                    val onStateChanged = ConversationFieldFunction(field, 2)
                    onStateChanged(ConversationItem())
                    ListenerPair(
                        fieldItem = ConversationItem()
                            .copy(label = field.label)
                            .copy(placeholder = field.placeholder)
                            .copy(email = field.email),
                        fieldProps = ConversationViewMapper(8),
                        onTab = ConversationViewMapper(9),
                        onLongClick = onStateChanged,
                        onSwipe = CaseDispatchFunction1(20),
                        inputType = 33
                    )
                }

                is Select -> {
                    // DevicesResultHandler builds the displayed item, with textColor as an input,
                    // from the same initial ConversationEvent the callback was primed with.
                    val onStateChanged = ConversationFieldFunction(field, 3)
                    val initialState = ConversationEvent()
                    onStateChanged(initialState)
                    ConversationListener(
                        fieldItem = DevicesResultHandler(field, textColor, 3)(initialState),
                        fieldProps = ConversationViewMapper(10),
                        onTab = ConversationViewMapper(11),
                        onLongClick = onStateChanged,
                        onSwipe = CaseDispatchFunction1(20),
                        onSelect = DependencyFactory(10),
                        inputType = 176
                    )
                }

                else -> null
            }
        }

        // onSuccess, onError and onStateChange land on onFormCompleted, onFormChanged and
        // onFormDisplayedFieldsChanged respectively. metadata becomes mapOfDisplayedForm, and
        // conversationId becomes formId.
        renderings = renderings.copy(
            fieldRenderings = kotlin.collections.o00Ooo_2.o00000O(fieldRenderings),
            onFormCompleted = onSuccess,
            onFormChanged = onError,
            onFormDisplayedFieldsChanged = onStateChange,
            mapOfDisplayedForm = metadata,
            formId = conversationId
        )

        return renderings
    }
}
