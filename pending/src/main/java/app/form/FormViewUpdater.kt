/*
 * Rebuilds the form field stored at `index` in a FormView's rendering into a fully wired field. It
 * works in stages, and each stage copies the field produced by the one before. First the form
 * colors are applied, then a change dispatcher and the focus callback are attached. Select fields
 * also get an options listener. When `target` carries a value, that value is restored into the
 * field and the mapped state is stored in view.o00Oo0. Each stage handles TextFieldItem,
 * ConversationItem and SelectFieldItem; any other type calls o000O00_2.OooO0Oo() and yields null
 * before anything is written to the field states.
 */
package app.form

import androidx.recyclerview.widget.o000O00_2
import callbacks.ButtonCallback
import zendesk.ui.android.conversation.form.FormView

/**
 * index picks both the field rendering and the field-state slot, while position goes to the
 * selection updater and the position callback. animate and count are used only by
 * FieldPositionCallback.
 */
class FormViewUpdater(
    val view: FormView,
    val index: Int,
    val target: DisplayedField?,
    val position: Int,
    val animate: Boolean,
    val count: Int
) : (FormEntry) -> FormEntry? {

    override fun invoke(field: FormEntry): FormEntry? {
        val state = view.Ooooooo
        val fieldStates = view.o00Oo0
        // The field to rebuild is read from the view's current rendering at index.
        val updateField = state.fieldRenderings[index]
        val formRendering = view.Ooooooo
        val formId = formRendering.formId
        val onFormChanged = formRendering.onFormChanged

        // A text field that already holds a value is reported to the form listener first
        if (updateField is TextFieldItem) {
            val config = updateField.config
            val value = config.value
            // Null and empty strings are not reported. For example, a value "abc" at index 2 calls
            // onFormChanged with DisplayedField(2, "abc") and the form id.
            if (value != null && value.isNotEmpty()) {
                onFormChanged.invoke(DisplayedField(index, value), formId)
            }
        }

        // The colors are read once and used for whichever of the three field types is present.
        val colors = view.Ooooooo.colors
        val backgroundColor = colors.backgroundColor
        val textColor = colors.textColor
        val iconColor = colors.iconColor
        val fieldBorderColor = colors.fieldBorderColor
        val fieldBackgroundColor = colors.fieldBackgroundColor
        val inputTextColor = colors.inputTextColor

        // Apply the form's colors to the field
        val styledField: FormEntry = when (updateField) {
            is TextFieldItem -> TextFieldItem.copyOf(
                updateField,
                TextFieldConfig.copyOf(
                    updateField.config, null, 0, 0, null, null, backgroundColor, textColor, iconColor,
                    fieldBackgroundColor, inputTextColor, fieldBorderColor, 31
                ),
                null, null, 0, 62
            )

            is ConversationItem -> ConversationItem.copyOf(
                updateField,
                EmailFieldConfig.copyOf(
                    updateField.config, null, null, null, backgroundColor, textColor, iconColor,
                    fieldBackgroundColor, inputTextColor, fieldBorderColor, 7
                ),
                null, null, 62
            )

            is SelectFieldItem -> SelectFieldItem.copyOf(
                updateField,
                SelectFieldConfig.copyOf(
                    updateField.config, null, null, null, null, backgroundColor, textColor, iconColor,
                    fieldBackgroundColor, inputTextColor, fieldBorderColor, 15
                ),
                null, null, null, null, 126
            )

            else -> {
                // Returning here leaves view.o00Oo0 untouched, because field states are written
                // only further down.
                o000O00_2.OooO0Oo()
                return null
            }
        }

        val formRendering2 = view.Ooooooo
        val onFormChanged2 = formRendering2.onFormChanged
        val formId2 = formRendering2.formId
        // One list updater bound to index is shared by the dispatcher. The dispatcher's last
        // argument is 0 for text, 1 for conversation and 2 for select fields.
        val stateUpdater = FormListUpdater(view, index, 0)
        var newField: FormEntry = when (styledField) {
            is TextFieldItem -> TextFieldItem.copyOf(
                styledField, null,
                FormActionDispatcher(stateUpdater, styledField, onFormChanged2, index, formId2, 0),
                null, 0, 61
            )

            is ConversationItem -> ConversationItem.copyOf(
                styledField, null,
                FormActionDispatcher(stateUpdater, styledField, onFormChanged2, index, formId2, 1),
                null, 61
            )

            is SelectFieldItem -> SelectFieldItem.copyOf(
                styledField, null,
                FormActionDispatcher(stateUpdater, styledField, onFormChanged2, index, formId2, 2),
                null, null, null, 125
            )

            else -> {
                o000O00_2.OooO0Oo()
                return null
            }
        }

        // This updater is bound to position rather than index. Through DispatchFunction kind 1, a
        // selection first goes to this updater and then to the onOptionsSelected of the field
        // captured here, which is the field as it was before this copy.
        val selectionUpdater = FormListUpdater(view, position, 1)
        if (newField is SelectFieldItem) {
            newField = SelectFieldItem.copyOf(
                newField, null, null, DispatchFunction(1, selectionUpdater, newField), null, null, 123
            )
        }

        // The focus handler is the rendering's onFormFocusChanged wrapped in a ButtonCallback with
        // selector 3, 4 or 5 depending on the field type.
        val onFormFocusChanged = view.Ooooooo.onFormFocusChanged
        var result: FormEntry = when (newField) {
            is TextFieldItem -> TextFieldItem.copyOf(
                newField, null, null, ButtonCallback(onFormFocusChanged, 3), 0, 47
            )

            is ConversationItem -> ConversationItem.copyOf(
                newField, null, null, ButtonCallback(onFormFocusChanged, 4), 47
            )

            is SelectFieldItem -> SelectFieldItem.copyOf(
                newField, null, null, null, ButtonCallback(onFormFocusChanged, 5), null, 111
            )

            else -> {
                o000O00_2.OooO0Oo()
                return null
            }
        }

        // Restore the displayed value and store the resulting field state
        val target = this.target
        // A value is restored only when target is non-null and its value is non-null. Otherwise
        // the field keeps its rendering config and no field state is stored.
        if (target != null) {
            val value = target.value
            if (value != null) {
                when (result) {
                    is TextFieldItem -> {
                        val textField = result
                        // The target value goes into the text config. The stored field state is
                        // the field's stateMapper applied to that updated config.
                        val updated = TextFieldItem.copyOf(
                            textField,
                            TextFieldConfig.copyOf(
                                textField.config, value, 0, 0, null, null, 0, 0, 0, 0, 0, 0, 2046
                            ),
                            null, null, 0, 62
                        )
                        result = updated
                        fieldStates[index] = textField.stateMapper.invoke(updated.config)
                    }

                    is ConversationItem -> {
                        val emailField = result
                        val updated = ConversationItem.copyOf(
                            emailField,
                            EmailFieldConfig.copyOf(
                                emailField.config, value, null, null, 0, 0, 0, 0, 0, 0, 510
                            ),
                            null, null, 62
                        )
                        // As with text fields, the email config gets the value and its mapped
                        // state is written at index.
                        fieldStates[index] = emailField.stateMapper.invoke(updated.config)
                        result = updated
                    }

                    is SelectFieldItem -> {
                        val selectField = result
                        val config = selectField.config
                        // Every option whose id equals the value is kept. For options with ids
                        // "a", "b", "a" and value "a", two entries are selected, and if no id
                        // matches the selection becomes an empty list.
                        val options = config.options as Iterable<*>
                        val selected = ArrayList<SelectOption>()
                        for (option in options) {
                            if ((option as SelectOption).id == value) {
                                selected.add(option)
                            }
                        }
                        val updated = SelectFieldItem.copyOf(
                            selectField,
                            SelectFieldConfig.copyOf(
                                config, null, selected, null, null, 0, 0, 0, 0, 0, 0, 1021
                            ),
                            null, null, null, null, 126
                        )
                        result = updated
                        // The state stored at index is mapped from the config that holds the
                        // filtered selection.
                        fieldStates[index] = selectField.stateMapper.invoke(updated.config)
                    }

                    else -> {
                        o000O00_2.OooO0Oo()
                        return null
                    }
                }
            }
        }

        // The position callback is built for every field type, but only select fields receive it;
        // text and conversation fields are returned without it.
        val positionCallback = FieldPositionCallback(animate, view, index, position, count)
        if (result !is SelectFieldItem) {
            return result
        }
        // The callback is wrapped by kotlin.collections.o00O0O before it is set on the select
        // field.
        return SelectFieldItem.copyOf(
            result, null, null, null, null, kotlin.collections.o00O0O(positionCallback, 22), 95
        )
    }
}
