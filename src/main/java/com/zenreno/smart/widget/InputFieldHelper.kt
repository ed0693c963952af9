package com.zenreno.smart.widget

import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import androidx.fragment.app.FragmentManager
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/** A text field with a clear button that shows while the field holds text; [transformation] masks what it shows. */
class InputFieldHelper {
    fun bind(field: EditText, clear: View, transformation: TransformationMethod?) {
        field.transformationMethod = transformation
        PasswordToggleHelper().attach(field, clear)
    }

    /** A password field, masked until [toggle] is tapped, which shows or masks it again. */
    fun bind(field: EditText, toggle: View, fragmentManager: FragmentManager) {
        field.transformationMethod = PasswordTransformationMethod.getInstance()
        toggle.setOnClickListener {
            toggle.isSelected = !toggle.isSelected
            field.transformationMethod = if (toggle.isSelected) null else PasswordTransformationMethod.getInstance()
            field.setSelection(field.text.length)
        }
    }
}

/** A button beside a field that shows while the field holds text and empties it when tapped. */
class PasswordToggleHelper {
    fun attach(field: EditText, button: View) {
        button.visibility = if (field.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        field.doAfterTextChanged { button.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE }
        button.setOnClickListener { field.text = null }
    }

    fun bind(field: EditText, button: View) = attach(field, button)
}
