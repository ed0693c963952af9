/*
 * Tooltip look settings written to a Parcel and read back in the same order by TipStyleCreator.
 * The constructor reads textSize from ActivityDisplayUtil.getCurrentHost() resources and leaves
 * margins null. text is written as its toString, so spans are dropped.
 */
package app.style;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import com.zenreno.smart.ActivityDisplayUtil;

import org.jetbrains.annotations.NotNull;

public final class TipStyle implements Parcelable {

    @NotNull
    public CharSequence text;
    public float textSize;
    public int textColor;
    public int backgroundColor;
    public int arrowWidth;
    public int gravity;
    public int[] margins;

    @NotNull
    public static final TipStyleCreator CREATOR = new TipStyleCreator();

    public TipStyle() {
        text = "";
        // getDimension keeps fractional pixels, unlike the pixel-size lookup in TextStyle.
        textSize = ActivityDisplayUtil.getCurrentHost().getResources().getDimension(2131165389);
        textColor = 2130970233;
        backgroundColor = -1;
        arrowWidth = -1;
        gravity = Gravity.CENTER;
    }

    /**
     * 描述对象的打包模式（此处通常为 0）。
     * @return 描述内容的标记，固定为 0。
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * 将对象写入外部 Parcelable 容器。
     *
     * @param dest 目标 Parcel。
     * @param flags 写入标志。
     */
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        // Writes only the plain characters; the order from here on must match TipStyleCreator.
        dest.writeString(this.text.toString());
        dest.writeFloat(this.textSize);
        dest.writeInt(this.textColor);
        dest.writeInt(this.backgroundColor);
        dest.writeInt(this.arrowWidth);
        dest.writeInt(this.gravity);
        dest.writeIntArray(this.margins);
    }
}
