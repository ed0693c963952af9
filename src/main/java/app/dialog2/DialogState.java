/*
 * Holds a dialog's style objects, padding and two line flags, alongside the live dialog fragment,
 * its click listeners and a dismiss listener. writeToParcel writes only the eight style objects,
 * the padding and the two line flags. The dialog, listeners and device fields are not written, so
 * a state rebuilt by DialogStateCreator has them null. writeToParcel and
 * DialogStateCreator.createFromParcel must keep exactly the same field order.
 */
package app.dialog2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.DialogFragment;

import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.refactor.ui.devices.ReactDialogDismissListener;
import com.zenreno.smart.widget.circledialog.inter.ClickListener;

import app.style.ButtonStyle;
import app.style.ChartStyle;
import app.style.LineStyle;
import app.style.ParcelableBorder;
import app.style.SliderStyle;
import app.style.TextStyle;
import app.style.TipStyle;

import org.jetbrains.annotations.NotNull;

public class DialogState implements Parcelable {

    @NotNull
    public static final DialogStateCreator CREATOR = new DialogStateCreator();
    public ButtonStyle bottomStyle;
    public ParcelableBorder borderStyle;
    public PermissionDialog dialog;
    public TextStyle fillStyle;
    public TipStyle inputStyle;
    public ClickListener negativeListener;
    public int padding;
    public ClickListener positiveListener;
    public SliderStyle params = new SliderStyle();
    public ReactDialogDismissListener device;
    public ButtonStyle shadowStyle;
    public ChartStyle strokeStyle;
    public LineStyle lineStyle = new LineStyle();
    public ButtonStyle titleStyle;

    public DialogState() {
        // The default padding is a dimension resource read from the host that
        // ActivityDisplayUtil.getCurrentHost() returns, so building a DialogState needs that host.
        // The int cast truncates the float dimension toward zero.
        this.padding = (int) ActivityDisplayUtil.getCurrentHost().getResources().getDimension(2131165376);
    }

    public void dismissDialog() {
        DialogFragment dialogFragment = this.dialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            // Clearing the reference after dismissing makes a second call do nothing instead of
            // dismissing the same fragment again.
            this.dialog = null;
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.params, i);
        parcel.writeParcelable(this.inputStyle, i);
        parcel.writeParcelable(this.borderStyle, i);
        parcel.writeParcelable(this.fillStyle, i);
        parcel.writeParcelable(this.strokeStyle, i);
        parcel.writeParcelable(this.shadowStyle, i);
        parcel.writeParcelable(this.titleStyle, i);
        parcel.writeParcelable(this.bottomStyle, i);
        // The two booleans go out as ints after padding, 1 for true and 0 for false, in the order
        // the creator reads them back.
        parcel.writeInt(this.padding);
        parcel.writeInt(this.lineStyle.showHorizontalLine ? 1 : 0);
        parcel.writeInt(this.lineStyle.showVerticalLine ? 1 : 0);
    }
}
