/*
 * Rebuilds a DialogState from a Parcel by reading fields in the same order
 * DialogState.writeToParcel writes them: eight parcelables, then padding, then two int flags.
 */
package app.dialog2;

import android.os.Parcel;
import android.os.Parcelable;

import app.style.ButtonStyle;
import app.style.ChartStyle;
import app.style.ParcelableBorder;
import app.style.SliderStyle;
import app.style.TextStyle;
import app.style.TipStyle;

public final class DialogStateCreator implements Parcelable.Creator<DialogState> {
    @Override // android.os.Parcelable.Creator
    public final DialogState createFromParcel(Parcel parcel) {
        // A fresh DialogState supplies default params and lineStyle objects and the resource-based
        // padding, which the reads below overwrite. Its constructor still needs a current host.
        DialogState dialogState = new DialogState();
        SliderStyle sliderStyle = (SliderStyle) parcel.readParcelable(SliderStyle.class.getClassLoader());
        // A null params entry keeps the default SliderStyle, so params stays non-null. The other
        // style fields take whatever was read, null included.
        if (sliderStyle != null) {
            dialogState.params = sliderStyle;
        }
        dialogState.inputStyle = (TipStyle) parcel.readParcelable(TipStyle.class.getClassLoader());
        dialogState.borderStyle = (ParcelableBorder) parcel.readParcelable(ParcelableBorder.class.getClassLoader());
        dialogState.fillStyle = (TextStyle) parcel.readParcelable(TextStyle.class.getClassLoader());
        dialogState.strokeStyle = (ChartStyle) parcel.readParcelable(ChartStyle.class.getClassLoader());
        dialogState.shadowStyle = (ButtonStyle) parcel.readParcelable(ButtonStyle.class.getClassLoader());
        dialogState.titleStyle = (ButtonStyle) parcel.readParcelable(ButtonStyle.class.getClassLoader());
        dialogState.bottomStyle = (ButtonStyle) parcel.readParcelable(ButtonStyle.class.getClassLoader());
        dialogState.padding = parcel.readInt();
        // Any nonzero int reads as true, which matches the 1/0 encoding used on write.
        dialogState.lineStyle.showHorizontalLine = parcel.readInt() != 0;
        dialogState.lineStyle.showVerticalLine = parcel.readInt() != 0;
        return dialogState;
    }

    @Override // android.os.Parcelable.Creator
    public final DialogState[] newArray(int i) {
        return new DialogState[i];
    }
}
