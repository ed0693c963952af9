/*
 * Carries the data of a post-init callback with connection info: extras, account info, a services
 * array and a status code. GmsCallbacksStub reads the extras and account info, and writeToParcel
 * writes all four values as numbered fields.
 */
package app.belvedor;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zenreno.smart.sdk.DeviceSummaryCreator;

import app.gms.model.FeatureInfo2;

import app.gms.parcel.AbstractSafeParcelable;
import app.gms.util.MathImageUtils;

public final class ServiceConnectionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ServiceConnectionInfo> CREATOR = new DeviceSummaryCreator(25);
    public Bundle extras;
    /**
     * GmsCallbacksStub reads its featureFlags to update the shared ClientCallbacks delegate. When
     * this is null, that delegate is reset to defaultFlags.
     */
    public AuthModuleDelegate accountInfo;
    public FeatureInfo2[] services;
    public int statusCode;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int writeParcelHeader = MathImageUtils.writeParcelHeader(parcel, 20293);
        // Field numbers follow the parcel layout, not the declaration order. For example,
        // accountInfo is declared second but written last as field 4.
        MathImageUtils.writeBundleField(parcel, 1, this.extras);
        MathImageUtils.writeParcelableArrayField(parcel, 2, this.services, i);
        MathImageUtils.writeTaggedInt(parcel, 3, 4);
        parcel.writeInt(this.statusCode);
        MathImageUtils.writeParcelableField(parcel, 4, this.accountInfo, i);
        MathImageUtils.finishSizeHeader(parcel, writeParcelHeader);
    }
}
