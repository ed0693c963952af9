/*
 * Wraps the received-share dialog: title, name and date texts, a SimpleDraweeView picture,
 * negative and positive buttons and a close icon, under a root kept as a plain View. Instances
 * come only from bind. bind finds all seven views in a fixed order before calling the private
 * constructor.
 */
package com.zenreno.smart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenreno.smart.R;

/**
 * View binding for the received-share dialog (layout dialog_device_share.xml, bound at its dialog_root).
 */
public final class DialogDeviceShareBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final SimpleDraweeView ivImageView;

    @NonNull
    public final TextView btNegative;

    @NonNull
    public final TextView btPositive;

    @NonNull
    public final ImageView ivClose;

    private DialogDeviceShareBinding(@NonNull View rootView, @NonNull TextView tvTitle, @NonNull TextView tvName, @NonNull TextView tvDate,
            @NonNull SimpleDraweeView ivImageView, @NonNull TextView btNegative, @NonNull TextView btPositive, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvName = tvName;
        this.tvDate = tvDate;
        this.ivImageView = ivImageView;
        this.btNegative = btNegative;
        this.btPositive = btPositive;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeviceShareBinding bind(@NonNull View rootView) {
        // Positions in this array match the casts below: 3 is the drawee picture and 6 the close
        // icon. Reordering one without the other gives a ClassCastException or fills the wrong
        // fields.
        int[] ids = {R.id.tv_title, R.id.tv_name, R.id.tv_date, R.id.iv_image_view, R.id.bt_negative, R.id.bt_positive, R.id.iv_close};
        View[] views = new View[ids.length];
        // The first id without a view ends the loop with an exception naming it, and later ids are
        // not looked up.
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // rootView is passed without a cast, so the layout's root can be any View type.
        return new DialogDeviceShareBinding(rootView, (TextView) views[0], (TextView) views[1], (TextView) views[2],
                (SimpleDraweeView) views[3], (TextView) views[4], (TextView) views[5], (ImageView) views[6]);
    }
}
