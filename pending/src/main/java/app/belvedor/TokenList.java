/*
 * Parcelable pair of an int code (field 1) and a list of parcelables (field 2), read back through
 * DeviceSummaryCreator(20).
 */
package app.belvedor;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zenreno.smart.sdk.DeviceSummaryCreator;

import java.util.List;

import app.gms.util.MathImageUtils;
import o00Ooo00.OooO0O0_2;

public final class TokenList extends OooO0O0_2 {
    @NonNull
    public static final Parcelable.Creator<TokenList> CREATOR = new DeviceSummaryCreator(20);
    public final int code;
    /**
     * Not final, so the list can be replaced after construction; writeToParcel writes whichever
     * list is set when it runs.
     */
    public List items;

    public TokenList(int i, List list) {
        this.code = i;
        this.items = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = MathImageUtils.writeParcelHeader(parcel, 20293);
        MathImageUtils.writeTaggedInt(parcel, 1, 4);
        parcel.writeInt(this.code);
        MathImageUtils.writeParcelableListField(parcel, 2, this.items);
        MathImageUtils.finishSizeHeader(parcel, header);
    }
}
