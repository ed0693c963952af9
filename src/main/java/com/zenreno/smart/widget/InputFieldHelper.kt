package com.zenreno.smart.widget

import android.text.method.TransformationMethod
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/** A text field with a clear button that shows while the field holds text; [transformation] masks what it shows. */
class InputFieldHelper {
    fun bind(field: EditText, clear: View, transformation: TransformationMethod?) {
        field.transformationMethod = transformation
        PasswordToggleHelper().attach(field, clear)
    }
}

/** A button beside a field that shows while the field holds text and empties it when tapped. */
class PasswordToggleHelper {
    fun attach(field: EditText, button: View) {
        button.visibility = if (field.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        field.doAfterTextChanged { button.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE }
        button.setOnClickListener { field.text = null }
    }
}
