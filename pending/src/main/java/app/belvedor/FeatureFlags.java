/*
 * Immutable parcelable of five settings, read back through DeviceSummaryCreator(24) and written as
 * numbered fields inside a size header. The constructor takes version, level, mode, enabled,
 * visible in that order. The parcel numbers them differently: version 1, enabled 2, visible 3,
 * level 4, mode 5.
 */
package app.belvedor;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.zenreno.smart.sdk.DeviceSummaryCreator;

import app.gms.util.MathImageUtils;
import o00Ooo00.OooO0O0_2;

public final class FeatureFlags extends OooO0O0_2 {
    @NonNull
    @KeepForSdk
    public static final Parcelable.Creator<FeatureFlags> CREATOR = new DeviceSummaryCreator(24);
    public final int level;
    public final int mode;
    public final boolean enabled;
    public final boolean visible;
    public final int version;

    public FeatureFlags(int version, int level, int mode, boolean enabled, boolean visible) {
        this.version = version;
        this.enabled = enabled;
        this.visible = visible;
        this.level = level;
        this.mode = mode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = MathImageUtils.writeParcelHeader(parcel, 20293);
        MathImageUtils.writeTaggedInt(parcel, 1, 4);
        parcel.writeInt(this.version);
        MathImageUtils.writeTaggedInt(parcel, 2, 4);
        // Booleans are written as 4-byte ints, 1 for true and 0 for false;
        // ClientCallbacks.defaultFlags, for instance, writes 0 in all five fields.
        parcel.writeInt(this.enabled ? 1 : 0);
        MathImageUtils.writeTaggedInt(parcel, 3, 4);
        parcel.writeInt(this.visible ? 1 : 0);
        MathImageUtils.writeTaggedInt(parcel, 4, 4);
        parcel.writeInt(this.level);
        MathImageUtils.writeTaggedInt(parcel, 5, 4);
        parcel.writeInt(this.mode);
        MathImageUtils.finishSizeHeader(parcel, header);
    }
}
