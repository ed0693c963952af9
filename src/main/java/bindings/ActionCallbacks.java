package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.widget.qrcodescan.ZXingView;

/** Views of the QR scan page: its root, the flashlight button and label, and the scanner view. */
public final class ActionCallbacks implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView flashButton;
    public final TextView flashLabel;
    public final ZXingView scanView;
    /** The scanner under the name the scan-result handlers read. */
    public final ZXingView zxingView;

    public ActionCallbacks(ConstraintLayout root, ImageView flashButton, TextView flashLabel, ZXingView scanView) {
        this.root = root;
        this.flashButton = flashButton;
        this.flashLabel = flashLabel;
        this.scanView = scanView;
        this.zxingView = scanView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
