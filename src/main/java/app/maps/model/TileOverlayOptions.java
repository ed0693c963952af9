/*
 * Collects tile overlay settings and writes them into a parcel as numbered fields inside a
 * header-framed object. setTileProvider keeps the provider and wraps it in a stub, and
 * writeToParcel sends that stub's binder as field 2 rather than the provider field itself. The
 * no-argument constructor starts the overlay visible, fading in and fully opaque.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.maps.zzax;
import com.google.android.gms.maps.model.TileProvider;

import app.gms.util.MathImageUtils;

import app.belvedor.Preconditions;

import app.review.MapParcelCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class TileOverlayOptions extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<TileOverlayOptions> CREATOR = new MapParcelCreator(15);
    public zzax tileProviderDelegate;
    public float zIndex;
    public TileProvider tileProvider;
    public boolean visible;
    public boolean fadeIn;
    public float transparency;

    public TileOverlayOptions() {
        this.visible = true;
        this.fadeIn = true;
        this.transparency = 0.0f;
    }

    public final void setTileProvider(TileProvider tileProvider) {
        Preconditions.checkNotNull(tileProvider, "tileProvider must not be null.");
        this.tileProvider = tileProvider;
        // Until this runs the delegate stays null, and writeToParcel then passes null for field 2.
        this.tileProviderDelegate = new TileProviderStub(tileProvider);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = MathImageUtils.writeParcelHeader(parcel, 20293);
        zzax delegate = this.tileProviderDelegate;
        MathImageUtils.writeBinderField(parcel, 2,
                delegate == null ? null : delegate.asBinder());
        // Booleans go out as 4-byte ints, 1 for true and 0 for false, and the floats also use size
        // 4.
        MathImageUtils.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.visible ? 1 : 0);
        MathImageUtils.writeFieldHeader(parcel, 4, 4);
        parcel.writeFloat(this.zIndex);
        MathImageUtils.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.fadeIn ? 1 : 0);
        MathImageUtils.writeFieldHeader(parcel, 6, 4);
        parcel.writeFloat(this.transparency);
        MathImageUtils.finishSizeHeader(parcel, objectHeader);
    }

    /**
     * Leaves every field at its Java default, so visible and fadeIn are false here, unlike the
     * no-argument constructor.
     */
    public TileOverlayOptions(int i) {}
}
