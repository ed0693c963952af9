/*
 * Holds the page's views and its nested toolbar binding in final fields. The public constructor
 * assigns each once, with no lookup or null check. rootView is private, so the root is reached
 * only through getRoot.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the QR code page (layout fragment_qr_code.xml): the code with its frame, the tip,
 * the check box that unlocks Next, and the toolbar.
 */
public final class FragmentQrCodeBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;
    @NonNull
    public final Button btNext;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView ivTip;
    /**
     * contentLayout is a MotionLayout field separate from rootView. The constructor takes the two
     * independently, so whether they are the same object depends on the caller.
     */
    @NonNull
    public final MotionLayout contentLayout;
    @NonNull
    public final View qrcodeBackground;
    @NonNull
    public final ImageView qrcodeImage;
    @NonNull
    public final ScrollView scrollView;
    /**
     * A nested binding rather than a view, passed in already built. Its own fields reach the
     * toolbar's views.
     */
    @NonNull
    public final ToolbarLayoutBinding actionBar;
    @NonNull
    public final TextView tvTip;

    public FragmentQrCodeBinding(@NonNull MotionLayout rootView, @NonNull Button btNext, @NonNull CheckBox checkBox,
            @NonNull ImageView ivTip, @NonNull MotionLayout contentLayout, @NonNull View qrcodeBackground,
            @NonNull ImageView qrcodeImage, @NonNull ScrollView scrollView, @NonNull ToolbarLayoutBinding actionBar,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btNext = btNext;
        this.checkBox = checkBox;
        this.ivTip = ivTip;
        this.contentLayout = contentLayout;
        this.qrcodeBackground = qrcodeBackground;
        this.qrcodeImage = qrcodeImage;
        this.scrollView = scrollView;
        this.actionBar = actionBar;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }
}
