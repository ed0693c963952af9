/*
 * Parcelable jump target naming a HomeCardType plugin with an optional UIJumpParam; writeToParcel
 * flattens it and ParcelCreator(26) is the registered creator.
 */
package com.zenreno.smart.refactor.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenreno.smart.refactor.ui.plugins.modules.HomeCardType;

import app.marketing.UIJumpParam;
import app.maps.model.ParcelCreator;

import org.jetbrains.annotations.NotNull;

public final class PluginJumpData implements JumpData {
    @NotNull
    public static final Parcelable.Creator<PluginJumpData> CREATOR = new ParcelCreator(26);
    public final HomeCardType plugin;
    public final UIJumpParam extra;

    public PluginJumpData(HomeCardType type, UIJumpParam param) {
        type.getClass();
        this.plugin = type;
        this.extra = param;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        // Order matters: the plugin first, then a 0/1 presence marker, then the fields of extra
        // only when the marker is 1; the reader must consume them in the same order.
        dest.writeParcelable(this.plugin, flags);
        UIJumpParam extra = this.extra;
        if (extra == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(1);
        extra.writeToParcel(dest, flags);
    }
}
