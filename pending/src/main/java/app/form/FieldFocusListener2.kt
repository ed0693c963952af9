/*
 * Handles focus changes on a form dropdown field. It reports focus to the rendering, refreshes the
 * field view, then syncs the text view with the adapter. A focused text view shows the typed
 * string and filters by it, while an unfocused one shows the selected option's value and clears
 * the filter. Gaining focus also opens the dropdown list.
 */
package app.form

import android.view.View
import androidx.appcompat.view.menu.OooOO0_2
import androidx.cursoradapter.widget.OooO0OO_2
import zendesk.ui.android.conversation.form.FieldView

class FieldFocusListener2(
    val dropdownAdapter: DropdownAdapter,
    val fieldRendering: FieldRendering,
    val fieldView: FieldView
) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            fieldRendering.onFieldFocusChanged(hasFocus)
            fieldView.OooO(fieldView.o00Oo0.OooO0O0(), true)
            FieldView.OooO0oO(fieldView)

            val dropdownTextView = fieldView.o00O0O
            if (dropdownTextView.hasFocus()) {
                // The false argument sets the text without starting the text view's own filtering,
                // so filtering is done explicitly below.
                dropdownTextView.setText(dropdownAdapter.currentStringValue ?: "", false)

                // An empty or null typed value skips filtering and leaves the previous filter in
                // place.
                if (!dropdownAdapter.currentStringValue.isNullOrEmpty()) {
                    OooO0OO_2(dropdownAdapter).filter(dropdownAdapter.currentStringValue)
                }
            } else {
                dropdownTextView.setText(dropdownAdapter.currentSelectedOption.value, false)

                // Clears the filter so that all options are shown again
                if (dropdownAdapter.filteredOptions.size != dropdownAdapter.options.size) {
                    OooO0OO_2(dropdownAdapter).filter(null)
                }
            }

            if (hasFocus) {
                if (FieldView.OooO00o(fieldRendering) != null) {
                    fieldView.OooO0oo(dropdownAdapter.currentSelectedOption, dropdownAdapter, fieldRendering)
                }

                dropdownTextView.showDropDown()

                dropdownTextView.viewTreeObserver.addOnGlobalLayoutListener(OooOO0_2(dropdownTextView, 3))
            }
        }
    }
