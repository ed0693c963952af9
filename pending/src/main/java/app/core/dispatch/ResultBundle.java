/*
 * Carries two integer codes and an extras Bundle across a Parcel, written as numbered, tagged
 * fields inside a size-headed block.
 */
package app.core.dispatch;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zenreno.smart.sdk.DeviceSummaryCreator;

import app.gms.util.ParcelWriter;

import safeparcel.AbstractSafeParcelable;

public final class ResultBundle extends AbstractSafeParcelable {

    /**
     * Reading goes through this creator, so its field numbers and order must stay in step with
     * writeToParcel.
     */
    @NonNull
    public static final Parcelable.Creator<ResultBundle> CREATOR = new DeviceSummaryCreator(12);

    public final int code;

    public final int subCode;

    public final Bundle extras;

    public ResultBundle(int code, int subCode, Bundle extras) {
        this.code = code;
        this.subCode = subCode;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int writeParcelHeader = ParcelWriter.writeParcelHeader(parcel, 20293);
        // Fields 1 and 2 each get a tag declaring four bytes before the raw int, and
        // finishSizeHeader closes the block that writeParcelHeader opened.
        ParcelWriter.writeTaggedInt(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeTaggedInt(parcel, 2, 4);
        parcel.writeInt(this.subCode);
        ParcelWriter.writeBundleField(parcel, 3, this.extras);
        ParcelWriter.finishSizeHeader(parcel, writeParcelHeader);
    }
}
