/*
 * Holds the version, result code and optional Intent of a sign-in result and reports them as a
 * Status. writeToParcel writes the three values as fields 1, 2 and 3 inside one size header.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import app.gms.util.MathImageUtils;

import app.review.MapParcelCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class SignInResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<SignInResult> CREATOR = new MapParcelCreator(28);
    public final int resultCode;
    public final Intent intent;
    public final int version;

    public SignInResult(int version, int resultCode, Intent intent) {
        this.version = version;
        this.resultCode = resultCode;
        this.intent = intent;
    }

    @Override
    public final Status getStatus() {
        // Only code 0 counts as success; any other value, such as -1 or 5, maps to
        // RESULT_CANCELED.
        return this.resultCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerStart = MathImageUtils.writeParcelHeader(out, 20293);
        MathImageUtils.writeTaggedInt(out, 1, 4);
        out.writeInt(this.version);
        // The result code is written the same way as the version, a tag followed by the raw int.
        MathImageUtils.writeTaggedInt(out, 2, 4);
        out.writeInt(this.resultCode);
        MathImageUtils.writeParcelableField(out, 3, this.intent, flags);
        MathImageUtils.finishSizeHeader(out, headerStart);
    }
}
