/*
 * Keeps a TextView's emoji support in step with one enabled flag. When enabled, the view's
 * transformation method is wrapped in EmojiTransformationMethod and the helper's own
 * EmojiInputFilter is added to the view's filters. When disabled, the wrapper and every
 * EmojiInputFilter are removed again. Oooo0OO flips the flag and reapplies both.
 */
package app.text;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiEnabledHelper extends com.facebook.appevents.internal.OooO_2 {

    /**
     * This one instance is added on enable and matched by identity, so repeated enabling never
     * adds a second copy.
     */
    public final EmojiInputFilter filter;

    public final TextView textView;

    public boolean enabled = true;

    public EmojiEnabledHelper(TextView textView) {
        this.textView = textView;
        this.filter = new EmojiInputFilter(textView);
    }

    @Override
    public final boolean OooOoo0() {
        return enabled;
    }

    @Override
    public final TransformationMethod Oooo(TransformationMethod transformationMethod) {
        // Enabled: a method that is already wrapped or is a password method comes back unchanged.
        // Anything else is wrapped.
        if (enabled) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return transformationMethod;
            }

            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }

            return new EmojiTransformationMethod(transformationMethod);
        }

        // Disabled: one layer of wrapping is removed, and an unwrapped method passes through.
        return transformationMethod instanceof EmojiTransformationMethod
                ? ((EmojiTransformationMethod) transformationMethod).wrapped
                : transformationMethod;
    }

    @Override
    public final void Oooo0O0(boolean z) {
        // Only a true argument reapplies the transformation method, and the filters are not
        // touched here.
        if (z) {
            TextView textView = this.textView;
            textView.setTransformationMethod(this.Oooo(textView.getTransformationMethod()));
        }
    }

    @Override
    public final void Oooo0OO(boolean z) {
        // The flag is set first because both calls below read it.
        this.enabled = z;
        TextView textView = this.textView;
        textView.setTransformationMethod(this.Oooo(textView.getTransformationMethod()));
        textView.setFilters(this.OooOo0(textView.getFilters()));
    }

    @Override
    public final InputFilter[] OooOo0(InputFilter[] inputFilterArr) {
        int i = 0;
        // Removal matches any EmojiInputFilter by type, but adding below matches only this
        // helper's filter by identity.
        if (!enabled) {
            SparseArray sparseArray = new SparseArray(1);
            for (int i2 = 0; i2 < inputFilterArr.length; i2++) {
                InputFilter inputFilter = inputFilterArr[i2];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(i2, inputFilter);
                }
            }
            // No emoji filters found, so the same array is returned and nothing is copied.
            if (sparseArray.size() == 0) {
                return inputFilterArr;
            }
            int length = inputFilterArr.length;
            // Example: [A, E, B] with E at index 1 records key 1, so a 2-slot array receives A and
            // B.
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - sparseArray.size()];
            int i2 = 0;
            for (; i < length; i++) {
                if (sparseArray.indexOfKey(i) < 0) {
                    inputFilterArr2[i2] = inputFilterArr[i];
                    i2++;
                }
            }
            return inputFilterArr2;
        }
        int length = inputFilterArr.length;
        for (int i3 = 0; i3 < length; i3++) {
            // Already present, so the array is returned as is.
            if (inputFilterArr[i3] == this.filter) {
                return inputFilterArr;
            }
        }
        // Example: [A, B] becomes [A, B, filter] with the filter appended last.
        InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length + 1];
        System.arraycopy(inputFilterArr, 0, inputFilterArr2, 0, length);
        inputFilterArr2[length] = this.filter;
        return inputFilterArr2;
    }
}
