/*
 * Holds a button's look and writes it to a Parcel. ButtonStyleCreator rebuilds it by reading the
 * same fields in the same order, starting from a default-constructed instance. Several defaults
 * are dimensions read from ActivityDisplayUtil.getCurrentHost() resources, so constructing one
 * needs a current host. visible and enabled are not written, so a rebuilt copy keeps the
 * constructor's true for both.
 */
package app.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenreno.smart.ActivityDisplayUtil;

import org.jetbrains.annotations.NotNull;

public final class ButtonStyle implements Parcelable {

    public int backgroundColor;
    public int pressedColor;
    public boolean checked;
    @NotNull
    public String label;
    public int iconRes;
    public int cornerRadius;
    public float elevation;
    public int gravity;
    public int[] padding;
    public int textColor;
    public boolean visible;
    public boolean enabled;

    @NotNull
    public static final ButtonStyleCreator CREATOR = new ButtonStyleCreator();

    public ButtonStyle() {
        this.backgroundColor = 2130970233;
        this.pressedColor = 2130970231;
        this.label = "";
        this.iconRes = -1;
        this.cornerRadius = (int) ActivityDisplayUtil.getCurrentHost().getResources().getDimension(2131165443);
        this.elevation = ActivityDisplayUtil.getCurrentHost().getResources().getDimension(2131166168);
        this.gravity = -1;
        this.visible = true;
        this.textColor = -1;
        this.enabled = true;
        // Four entries: entries 0 and 2 share one dimension, and entries 1 and 3 share another.
        this.padding = new int[]{(int) ActivityDisplayUtil.getCurrentHost().getResources().getDimension(2131165380),
                (int) ActivityDisplayUtil.getCurrentHost().getResources().getDimension(2131165415),
                (int) ActivityDisplayUtil.getCurrentHost().getResources().getDimension(2131165380),
                (int) ActivityDisplayUtil.getCurrentHost().getResources().getDimension(2131165415)};
    }

    /**
     * 描述对象的打包模式（此处通常为 0）。
     *
     * @return 描述内容的标记，固定为 0。
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * 将对象写入外部 Parcelable 容器。
     *
     * @param dest  目标 Parcel。
     * @param flags 写入标志（通常可忽略）。
     */
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        // The write order must match ButtonStyleCreator's reads exactly; adding a field means
        // adding its read at the same position there.
        dest.writeInt(this.backgroundColor);
        dest.writeInt(this.pressedColor);
        // The boolean is stored as byte 1 or 0.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.label);
        dest.writeInt(this.iconRes);
        dest.writeInt(this.cornerRadius);
        dest.writeFloat(this.elevation);
        dest.writeInt(this.gravity);
        // writeIntArray writes the length and then the elements; a null array is written as length
        // -1.
        dest.writeIntArray(this.padding);
        dest.writeInt(this.textColor);
    }
}
