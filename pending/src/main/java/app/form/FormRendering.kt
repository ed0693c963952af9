/*
 * Holds a form's state, its field renderings and its event callbacks. Every property has a
 * default, so callers set only what they need.
 */
package app.form

import android.os.Parcelable

data class FormRendering(
    val state: FormState = FormState(0, 0, 0, 0, 0, 0, 0, 0, 0, false, false),
    val fieldRenderings: List<Any> = emptyList(),
    val onFormCompleted: (success: Boolean) -> Unit = {},
    val onFormChanged: (Any) -> Unit = {},
    val onFormFocusChanged: (isInFocus: Boolean) -> Unit = {},
    val onFormDisplayedFieldsChanged: (Any, Any) -> Unit = { _, _ -> },
    val mapOfDisplayedForm: MutableMap<Any, Parcelable> = hashMapOf(),
    val formId: String = ""
)
