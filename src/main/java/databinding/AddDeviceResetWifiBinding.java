/*
 * Holds the views of one screen, already found elsewhere, so callers can reach them as typed
 * fields. It never looks views up itself, so whoever builds it supplies each view and the root
 * that contains them.
 */
package databinding;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenreno.smart.widget.ShadowableConstraintLayout;

/** View binding of the reset-Wi-Fi screen (layout add_device_reset_wifi.xml): the device's picture, the steps and Next. */
public final class AddDeviceResetWifiBinding implements ViewBinding {
    /**
     * Private, and read only through getRoot(), which returns it with its
     * ShadowableConstraintLayout type.
     */
    @NonNull
    private final ShadowableConstraintLayout rootView;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final SimpleDraweeView image;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView text;
    /**
     * A nested binding rather than a view, so the toolbar's own views are reached through it.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /** The last argument is unused. */
    public AddDeviceResetWifiBinding(@NonNull ShadowableConstraintLayout rootView, @NonNull Button btnNext, @NonNull SimpleDraweeView image,
            @NonNull ScrollView scrollView, @NonNull TextView text, @NonNull ToolbarBinding toolbar, int unused) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.image = image;
        this.scrollView = scrollView;
        this.text = text;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ShadowableConstraintLayout getRoot() {
        return rootView;
    }
}
