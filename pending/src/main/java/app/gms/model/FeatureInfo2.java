/*
 * Parcelable description of a named feature with a version and a fully-rolled-out flag. The
 * version comes from two fields: a long that wins unless it is -1, and an int used in that case.
 * equals, hashCode, toString and the parcel all use that effective value. Writing goes through
 * MathImageUtils as a header, four numbered fields, then finishSizeHeader on the header's start
 * position.
 */
package app.gms.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zenreno.smart.react.MultiRoleCallbackHandler;
import com.zenreno.smart.sdk.DeviceSummaryCreator;

import java.util.Arrays;

import app.gms.util.MathImageUtils;

import app.belvedor.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class FeatureInfo2 extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<FeatureInfo2> CREATOR = new DeviceSummaryCreator(15);
    public final String name;
    public final boolean fullyRolledOut;
    public final long version;
    public final int fallbackVersion;

    public FeatureInfo2(String name, long version) {
        // Marks the feature as not fully rolled out and sets the int version to -1, so getVersion
        // returns the given version, or -1 when that is -1.
        this(version, name, false, -1);
    }

    public FeatureInfo2(long version, String name, boolean fullyRolledOut, int fallbackVersion) {
        this.name = name;
        this.fallbackVersion = fallbackVersion;
        this.version = version;
        this.fullyRolledOut = fullyRolledOut;
    }

    // A long version of -1 means the int version is used instead
    public final long getVersion() {
        // For example, version -1 with fallbackVersion 7 gives 7, and version 12 with
        // fallbackVersion 3 gives 12.
        return this.version == -1 ? (long)this.fallbackVersion : this.version;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof FeatureInfo2) {
            FeatureInfo2 featureInfo  = (FeatureInfo2) object;
            // fallbackVersion counts only through getVersion. So (version -1, int 5) equals
            // (version 5, int 9) when name and flag match.
            if (Preconditions.objectsEqual(this.name, featureInfo.name) && this.getVersion() == featureInfo.getVersion() && this.fullyRolledOut == featureInfo.fullyRolledOut) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final int hashCode() {
        Object[] values = new Object[3];
        Long version = this.getVersion();
        Boolean fullyRolledOut = this.fullyRolledOut;
        values[0] = this.name;
        values[1] = version;
        values[2] = fullyRolledOut;

        return Arrays.hashCode(values) ;
    }

    @Override
    public final String toString() {
        MultiRoleCallbackHandler helper = new MultiRoleCallbackHandler(this);
        helper.appendParam(this.name, "name");
        helper.appendParam(this.getVersion(), "version");
        helper.appendParam(this.fullyRolledOut, "is_fully_rolled_out");

        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = MathImageUtils.writeParcelHeader(parcel, 20293);
        MathImageUtils.writeStringField(parcel, 1, this.name);
        MathImageUtils.writeTaggedInt(parcel, 2, 4);
        parcel.writeInt(this.fallbackVersion);
        // Field 3 carries the effective version, so a long of -1 is written as the int value.
        // Field 2 still carries the raw int.
        long version = this.getVersion();
        MathImageUtils.writeTaggedInt(parcel, 3, 8);
        parcel.writeLong(version);
        MathImageUtils.writeTaggedInt(parcel, 4, 4);
        parcel.writeInt(this.fullyRolledOut ? 1 : 0);
        MathImageUtils.finishSizeHeader(parcel, headerStart);
    }
}
