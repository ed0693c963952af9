/*
 * Text look settings written to a Parcel and rebuilt by TextStyleCreator in the same field order.
 * typeface is final, always Typeface.DEFAULT, and never written, so every copy gets the default
 * again. text is written through toString, so any span styling on a CharSequence is lost and comes
 * back as a plain String.
 */
package app.style;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import com.zenreno.smart.ActivityDisplayUtil;

import org.jetbrains.annotations.NotNull;

public final class TextStyle implements Parcelable {

    public int[] colors;
    @NotNull
    public CharSequence text;
    public float textSize;
    public int textColor;
    @NotNull
    public final Typeface typeface;
    public int maxLines;
    public float lineHeightMultiplier;
    public float letterSpacing;

    public int gravity;

    public int maxLength;

    @NotNull
    public static final TextStyleCreator CREATOR = new TextStyleCreator();

    public TextStyle() {
        text = "";
        // getDimensionPixelSize gives a whole pixel count, which is stored here as a float.
        textSize = ActivityDisplayUtil.getCurrentHost().getResources().getDimensionPixelSize(2131166168);
        textColor = 2130970233;
        lineHeightMultiplier = 1.0f;
        gravity = Gravity.CENTER;
        maxLength = -1;

        Typeface NORMAL = Typeface.DEFAULT;
        typeface = NORMAL;
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(this.colors);
        // toString drops any spans, so only the plain characters survive a parcel round trip.
        dest.writeString(this.text.toString());
        dest.writeFloat(this.textSize);
        dest.writeInt(this.textColor);
        dest.writeInt(this.maxLines);
        dest.writeFloat(this.lineHeightMultiplier);
        dest.writeFloat(this.letterSpacing);
        dest.writeInt(this.gravity);
        dest.writeInt(this.maxLength);
    }

    @Override
    public final int describeContents() {
        return 0;
    }


}
