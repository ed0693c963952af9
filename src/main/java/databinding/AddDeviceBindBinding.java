/*
 * Finds the views of the device binding steps page under a root LinearLayout and keeps them as
 * fields. The root is either handed in or inflated first. bind reads a table of twelve IDs, looks
 * each one up in order and stops at the first missing one with a NullPointerException that names
 * it. Only when all are found does it cast the views by position and wrap the first in
 * LayoutBindToolbarBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/**
 * View binding of the binding steps page (layout add_device_bind.xml): the three steps, the retry
 * button, the success layout with its buttons, and the help link.
 */
public final class AddDeviceBindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LayoutBindToolbarBinding toolbarInclude;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvDevFind;
    @NonNull
    public final TextView tvDevTransfer;
    @NonNull
    public final TextView tvDevConnect;
    @NonNull
    public final LinearLayout tvRetryLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvFinishButton;
    @NonNull
    public final TextView tvNextButton;
    @NonNull
    public final TextView tvRetryButton;
    @NonNull
    public final LinearLayout helpLayout;
    @NonNull
    public final TextView tvTip;

    public AddDeviceBindBinding(@NonNull LinearLayout rootView, @NonNull LayoutBindToolbarBinding toolbarInclude,
            @NonNull TextView tvSubtitle, @NonNull TextView tvDevFind, @NonNull TextView tvDevTransfer,
            @NonNull TextView tvDevConnect, @NonNull LinearLayout tvRetryLayout, @NonNull TextView tvTitle,
            @NonNull TextView tvFinishButton, @NonNull TextView tvNextButton, @NonNull TextView tvRetryButton,
            @NonNull LinearLayout helpLayout, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.toolbarInclude = toolbarInclude;
        this.tvSubtitle = tvSubtitle;
        this.tvDevFind = tvDevFind;
        this.tvDevTransfer = tvDevTransfer;
        this.tvDevConnect = tvDevConnect;
        this.tvRetryLayout = tvRetryLayout;
        this.tvTitle = tvTitle;
        this.tvFinishButton = tvFinishButton;
        this.tvNextButton = tvNextButton;
        this.tvRetryButton = tvRetryButton;
        this.helpLayout = helpLayout;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddDeviceBindBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no LayoutParams, and the caller must
        // attach getRoot() to a container.
        return bind(inflater.inflate(R.layout.add_device_bind, null, false));
    }

    @NonNull
    public static AddDeviceBindBinding bind(@NonNull View rootView) {
        // The positions here are the indices read below, so tv_bind_title at 6 becomes tvTitle and
        // tv_bind_tip at 11 becomes tvTip. Reordering this array without changing the constructor
        // call either mixes up fields or throws ClassCastException.
        int[] ids = {R.id.toolbar_include, R.id.tv_subtitle, R.id.tv_dev_find, R.id.tv_dev_transfer, R.id.tv_dev_connect,
                R.id.tv_retry_layout, R.id.tv_bind_title, R.id.tv_finish_button, R.id.tv_next_button, R.id.tv_retry_button,
                R.id.help_layout, R.id.tv_bind_tip};
        // Holds each found view at the same index as its ID.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                // If tv_dev_transfer at index 3 is missing, indices 0 to 2 were found and the loop
                // ends here, naming it.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Every slot is non-null here. The casts throw ClassCastException if an ID points at a
        // view of another type, and the root must be a LinearLayout.
        return new AddDeviceBindBinding((LinearLayout) rootView, LayoutBindToolbarBinding.bind(views[0]), (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (LinearLayout) views[5], (TextView) views[6],
                (TextView) views[7], (TextView) views[8], (TextView) views[9], (LinearLayout) views[10], (TextView) views[11]);
    }
}
