/*
 * Holds views of the QR-scan screen that were already found and returns its ConstraintLayout as
 * the root. It has no bind or inflate method, so the caller finds each view and builds the object.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.widget.qrcodescan.ZXingView;

/** View binding of the older QR-code scanner (layout activity_scan_qr_code.xml); the screen finds its views itself. */
public final class ActivityAddDeviceScanQrCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView aboutIcon;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView scanTips;
    @NonNull
    public final ZXingView zxingView;

    public ActivityAddDeviceScanQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutIcon,
            @NonNull ToolbarBinding toolbar, @NonNull TextView scanTips, @NonNull ZXingView zxingView) {
        this.rootView = rootView;
        this.aboutIcon = aboutIcon;
        this.toolbar = toolbar;
        this.scanTips = scanTips;
        this.zxingView = zxingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
