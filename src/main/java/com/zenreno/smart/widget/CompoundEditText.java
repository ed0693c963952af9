/*
 * A composite text field: initView inflates a layout into this ConstraintLayout and keeps its
 * container, EditText and a separate hint TextView, which the setters below address directly.
 * Clicks on the container go to a CompoundEditTextFocus, and text changes go to a
 * CompoundEditTextHintWatcher. Each is given this view.
 */
package com.zenreno.smart.widget;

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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenreno.smart.R;
import com.zenreno.smart.refactor.extensions.BridgeExtensions;

public class CompoundEditText extends ConstraintLayout {

    public EditText editText;
    public TextView hintView;

    public View container;

    public static final int DEFAULT_OFFSET = 0;

    public CompoundEditText(Context context) {
        super(context);
        initView(context);
    }

    public CompoundEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CompoundEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this. Inflating with attachToRoot true makes the layout's views
     * children of this view, so the findViewById calls after it can find them.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.inflate_compound_edittext, this, true);
        this.container = findViewById(R.id.edittext_container);
        this.editText = findViewById(R.id.et_edittext);
        this.hintView = findViewById(R.id.tv_hint);

        BridgeExtensions.setOnClickListenerSafe(container, new CompoundEditTextFocus(this));

        editText.addTextChangedListener(new CompoundEditTextHintWatcher(this));
    }

    /**
     * The hint lives in its own TextView, so these setters never touch the EditText's built-in
     * hint.
     */
    public void setHint(@StringRes int hint) {
        hintView.setText(hint);
    }

    public void setHint(CharSequence hint) {
        hintView.setText(hint);
    }

    public void setHintTextColor(int color) {
        hintView.setTextColor(color);
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * The caret goes to the end of what the field kept (its input filters may shorten the text).
     */
    public void setText(CharSequence text) {
        editText.setText(text);
        editText.setSelection(editText.length());
    }

    /**
     * Unlike setText(CharSequence), this does not move the caret to the end.
     */
    public void setText(@StringRes int text) {
        editText.setText(text);
    }

    /**
     * Replaces the field's filters rather than adding to them.
     */
    public void setInputFilters(@NonNull InputFilter[] filters) {
        editText.setFilters(filters);
    }
}
