/*
 * Immutable parcelable record of nine values, read back through DeviceSummaryCreator(21).
 * writeToParcel opens a size header, writes each field as a numbered tag followed by its value,
 * then closes the header. The reader's field numbers must match the ones used here.
 */
package app.belvedor;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zenreno.smart.sdk.DeviceSummaryCreator;

import app.gms.util.MathImageUtils;
import o00Ooo00.OooO0O0_2;

public final class ConnectionInfo extends OooO0O0_2 {
    @NonNull
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new DeviceSummaryCreator(21);
    public final int code;
    public final long endTime;
    public final long startTime;
    public final String name;
    public final String token;
    public final int priority;
    public final int retries;
    public final int status;
    public final int version;

    public ConnectionInfo(int version, int status, int code, long startTime, long endTime, String name, String token, int priority, int retries) {
        this.version = version;
        this.status = status;
        this.code = code;
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.token = token;
        this.priority = priority;
        this.retries = retries;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header position must be passed to finishSizeHeader at the end, which closes
        // the block opened here.
        int header = MathImageUtils.writeParcelHeader(parcel, 20293);
        // Each tag gives the field number and the value's byte length: 4 for the int fields, 8 for
        // startTime and endTime.
        MathImageUtils.writeTaggedInt(parcel, 1, 4);
        parcel.writeInt(this.version);
        MathImageUtils.writeTaggedInt(parcel, 2, 4);
        parcel.writeInt(this.status);
        MathImageUtils.writeTaggedInt(parcel, 3, 4);
        parcel.writeInt(this.code);
        MathImageUtils.writeTaggedInt(parcel, 4, 8);
        parcel.writeLong(this.startTime);
        MathImageUtils.writeTaggedInt(parcel, 5, 8);
        parcel.writeLong(this.endTime);
        // Strings go through writeStringField, which writes its own tag, so no separate
        // writeTaggedInt call comes before them.
        MathImageUtils.writeStringField(parcel, 6, this.name);
        MathImageUtils.writeStringField(parcel, 7, this.token);
        MathImageUtils.writeTaggedInt(parcel, 8, 4);
        parcel.writeInt(this.priority);
        MathImageUtils.writeTaggedInt(parcel, 9, 4);
        parcel.writeInt(this.retries);
        MathImageUtils.finishSizeHeader(parcel, header);
    }
}
