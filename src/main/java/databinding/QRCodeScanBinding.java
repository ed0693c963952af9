/*
 * Gathers the five child views of the QR code scan layout from a root that is already inflated.
 * bind looks up each id in order and throws NullPointerException naming the first one it cannot
 * find. Only after every lookup succeeds does it cast the found views into the fields. The
 * constructor is private, so bind is the only way to get an instance.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenreno.smart.R;

/** Binding of the device page's QR code sheet (layout qr_code_scan): the camera's preview, torch, close, tips, multi-scan. */
public final class QRCodeScanBinding implements ViewBinding {
    public final View rootView;
    public final PreviewView pvCamera;
    public final ImageView btnTorch;
    public final ImageView btnClose;
    public final TextView tvTips;
    public final TextView btnMultiScan;

    private QRCodeScanBinding(View rootView, PreviewView pvCamera, ImageView btnTorch, ImageView btnClose, TextView tvTips,
            TextView btnMultiScan) {
        this.rootView = rootView;
        this.pvCamera = pvCamera;
        this.btnTorch = btnTorch;
        this.btnClose = btnClose;
        this.tvTips = tvTips;
        this.btnMultiScan = btnMultiScan;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static QRCodeScanBinding bind(View root) {
        // The order of ids fixes each view's index in views, and the constructor call below reads
        // them by that same index, so adding or moving an id here needs the same change there.
        int[] ids = {R.id.pv_camera, R.id.btn_torch, R.id.btn_close, R.id.tv_tips, R.id.btn_multi_scan};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches below the root, so a root that is not a ViewGroup yields
            // null and fails on the first id.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // A view found under the right id but of another type fails here with ClassCastException,
        // not with the missing-view message.
        return new QRCodeScanBinding(root, (PreviewView) views[0], (ImageView) views[1], (ImageView) views[2], (TextView) views[3],
                (TextView) views[4]);
    }
}
