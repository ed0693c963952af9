/*
 * A compound input view that inflates its own layout into this ConstraintLayout and keeps three
 * children: a clickable container, the EditText that holds the value and a separate TextView used
 * as the hint. Text and filter calls go to the EditText and hint calls go to the TextView, so the
 * EditText's own hint is never used. Clicks on the container go to a ClickListener, and text
 * changes go to a watcher, both built with this view.
 */
package com.zenreno.smart.theme.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.o000OOo_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenreno.smart.refactor.extensions.LoginResponseExtensions;

public class ApolloCompoundEditText extends ConstraintLayout {
    public static final int DEFAULT_VALUE;
    public final View container;
    public final EditText editText;
    public final TextView hintView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ApolloCompoundEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attaches the inflated children to this view, and the findViewById lookups below only
        // work after this step.
        LayoutInflater.from(context).inflate(2131492923, this, true);
        this.container = findViewById(2131296584);
        this.editText = (EditText) findViewById(2131296725);
        this.hintView = (TextView) findViewById(2131296703);
        LoginResponseExtensions.setOnClickAction(this.container, new ClickListener(this));
        this.editText.addTextChangedListener(new o000OOo_2(this, 1));
    }

    public Editable getText() {
        return this.editText.getText();
    }

    public void setText(CharSequence text) {
        this.editText.setText(text);
        // Moves the cursor to the end of the new text, so text must not be null; for "abc" the
        // selection lands at 3.
        this.editText.setSelection(text.length());
    }

    public void setText(@StringRes int id) {
        // Unlike the CharSequence overload, this does not move the selection.
        this.editText.setText(id);
    }

    public void setHint(CharSequence text) {
        this.hintView.setText(text);
    }

    public void setHint(@StringRes int id) {
        this.hintView.setText(id);
    }

    public void setHintTextColor(int color) {
        this.hintView.setTextColor(color);
    }

    public void setInputFilters(@NonNull InputFilter[] filters) {
        // Replaces any filters already on the EditText rather than adding to them.
        this.editText.setFilters(filters);
    }
}
