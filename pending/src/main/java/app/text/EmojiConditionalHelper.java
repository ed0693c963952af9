/*
 * Wraps an EmojiEnabledHelper and forwards each call to it only when OooOo_2.OooO0Oo() returns
 * true. Otherwise the transformation method and filter array pass through unchanged.
 */
package app.text;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

import androidx.emoji2.text.OooOo_2;

public final class EmojiConditionalHelper extends com.facebook.appevents.internal.OooO_2 {

    public final EmojiEnabledHelper delegate;

    public EmojiConditionalHelper(TextView textView) {
        this.delegate = new EmojiEnabledHelper(textView);
    }

    @Override
    public final boolean OooOoo0() {
        // Read from the delegate even when forwarding is off, so the flag stored by Oooo0OO is
        // still reported.
        return this.delegate.enabled;
    }

    @Override
    public final TransformationMethod Oooo(TransformationMethod transformationMethod) {
        return !OooOo_2.OooO0Oo() ? transformationMethod : this.delegate.Oooo(transformationMethod);
    }

    @Override
    public final void Oooo0O0(boolean z) {
        if (OooOo_2.OooO0Oo()) {
            this.delegate.Oooo0O0(z);
        }
    }

    @Override
    public final void Oooo0OO(boolean z) {
        if (OooOo_2.OooO0Oo()) {
            this.delegate.Oooo0OO(z);
        } else {
            // While forwarding is off, only the flag is stored, and neither the view's
            // transformation method nor its filters are changed.
            this.delegate.enabled = z;
        }
    }

    @Override
    public final InputFilter[] OooOo0(InputFilter[] inputFilterArr) {
        return !OooOo_2.OooO0Oo() ? inputFilterArr : this.delegate.OooOo0(inputFilterArr);
    }
}
