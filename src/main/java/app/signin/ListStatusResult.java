/*
 * Holds a list plus a message and reports it as a Google Play services Result: a non-null message
 * means success, and null means canceled. Writing uses the tagged layout, with the list as field 1
 * and the message as field 2. Reading back goes through MapParcelCreator(29).
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import app.gms.util.MathImageUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.review.MapParcelCreator;

public final class ListStatusResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<ListStatusResult> CREATOR = new MapParcelCreator(29);
    public final List items;
    public final String statusMessage;

    /**
     * The arguments arrive as message then list, the reverse of the field order, so callers must
     * not swap them.
     */
    public ListStatusResult(String str, ArrayList arrayList) {
        this.items = arrayList;
        this.statusMessage = str;
    }

    @Override // com.google.android.gms.common.api.Result
    public final Status getStatus() {
        // The status depends only on whether the message is null: "" still counts as success, even
        // with an empty list.
        return this.statusMessage != null ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int parcelHeader = MathImageUtils.writeParcelHeader(parcel, 20293);
        MathImageUtils.writeStringListField(parcel, 1, this.items);
        MathImageUtils.writeStringField(parcel, 2, this.statusMessage);
        // Closes the header opened above, which covers the fields written between the two calls.
        MathImageUtils.finishSizeHeader(parcel, parcelHeader);
    }
}
