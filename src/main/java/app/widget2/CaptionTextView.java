/*
 * An AppCompatTextView subclass that adds only a Context constructor.
 */
package app.widget2;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public final class CaptionTextView extends AppCompatTextView {
    public CaptionTextView(Context context) {
        super(context);
    }
}
