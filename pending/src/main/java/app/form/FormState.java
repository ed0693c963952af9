/*
 * Holds an immutable snapshot of a form's colors plus two flags, pending and hasFailed, as a value
 * type. equals, hashCode and toString each cover all eleven fields, so equality reflects every
 * color and both flags. FormStateUpdater reads pending, colorAccent and onActionColor from it to
 * restyle the form's action.
 */
package app.form;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

import com.alibaba.fastjson.parser.OooO00o_2;

public final class FormState {
    public final int backgroundColor;
    public final int colorAccent;
    public final int fieldBackgroundColor;
    public final int fieldBorderColor;
    public final int focusedFieldBorderColor;
    public final boolean hasFailed;
    public final int inputTextColor;
    public final int labelTextColor;
    public final int onActionColor;
    public final int onErrorColor;
    public final boolean pending;

    /**
     * Arguments arrive in this order: colorAccent, onErrorColor, the focused and plain border
     * colors, field background, action, input text, label and background colors, then the two
     * flags. No color is range-checked.
     */
    public FormState(int colorAccent, int onErrorColor, int focusedFieldBorderColor, int fieldBorderColor, int fieldBackgroundColor, int onActionColor, int inputTextColor, int labelTextColor, int backgroundColor, boolean pending, boolean hasFailed) {
        this.colorAccent = colorAccent;
        this.onErrorColor = onErrorColor;
        this.focusedFieldBorderColor = focusedFieldBorderColor;
        this.fieldBorderColor = fieldBorderColor;
        this.fieldBackgroundColor = fieldBackgroundColor;
        this.onActionColor = onActionColor;
        this.inputTextColor = inputTextColor;
        this.labelTextColor = labelTextColor;
        this.backgroundColor = backgroundColor;
        this.pending = pending;
        this.hasFailed = hasFailed;
    }

    public final boolean equals(Object obj) {
        // The same reference short-circuits to true. Otherwise any object that is not a FormState,
        // null included, is unequal, and one differing field among the eleven makes the result
        // false.
        if (this != obj) {
            if (!(obj instanceof FormState)) {
                return false;
            }
            FormState formState = (FormState) obj;
            if (this.colorAccent != formState.colorAccent || this.onErrorColor != formState.onErrorColor || this.focusedFieldBorderColor != formState.focusedFieldBorderColor || this.fieldBorderColor != formState.fieldBorderColor || this.fieldBackgroundColor != formState.fieldBackgroundColor || this.onActionColor != formState.onActionColor || this.inputTextColor != formState.inputTextColor || this.labelTextColor != formState.labelTextColor || this.backgroundColor != formState.backgroundColor || this.pending != formState.pending || this.hasFailed != formState.hasFailed) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Starts from colorAccent's hash times 31, then passes each later int field, in the order
        // equals uses, through OooO0o_2.OooO0OO with 31. pending goes through OooO0o_2.OooO0oo,
        // and hasFailed's Boolean hash is added last with no further multiply.
        int result = Integer.hashCode(this.colorAccent) * 31;
        result = OooO0o_2.OooO0OO(this.onErrorColor, result, 31);
        result = OooO0o_2.OooO0OO(this.focusedFieldBorderColor, result, 31);
        result = OooO0o_2.OooO0OO(this.fieldBorderColor, result, 31);
        result = OooO0o_2.OooO0OO(this.fieldBackgroundColor, result, 31);
        result = OooO0o_2.OooO0OO(this.onActionColor, result, 31);
        result = OooO0o_2.OooO0OO(this.inputTextColor, result, 31);
        result = OooO0o_2.OooO0OO(this.labelTextColor, result, 31);
        result = OooO0o_2.OooO0oo(OooO0o_2.OooO0OO(this.backgroundColor, result, 31), 31, this.pending);
        return Boolean.hashCode(this.hasFailed) + result;
    }

    public final String toString() {
        // The label strings handed to the helpers give text of the form FormState(colorAccent=…,
        // onErrorColor=…, …, pending=…, hasFailed=…), with each value placed after its label.
        StringBuilder builder = OooOO0O_2.OooOo00(this.colorAccent, this.onErrorColor, "FormState(colorAccent=", ", onErrorColor=", ", focusedFieldBorderColor=");
        OooO00o_2.OooOo0(builder, this.focusedFieldBorderColor, ", fieldBorderColor=", this.fieldBorderColor, ", fieldBackgroundColor=");
        OooO00o_2.OooOo0(builder, this.fieldBackgroundColor, ", onActionColor=", this.onActionColor, ", inputTextColor=");
        OooO00o_2.OooOo0(builder, this.inputTextColor, ", labelTextColor=", this.labelTextColor, ", backgroundColor=");
        return OooOO0O_2.OooOOoo(builder.append(this.backgroundColor).append(", pending=").append(this.pending).append(", hasFailed="), this.hasFailed, ")");
    }
}
