/*
 * Holds the offline-help layout's views, passed in already found. The constructor stores them
 * without checks, and getRoot returns the ConstraintLayout root.
 */
package bindings;

import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.widget.DayNightWebView;

/** Binding of the offline device's help (layout device_offline_common): its add-again button, close icon and help page. */
public final class OfflineCommonBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btnAdd;
    public final ImageView ivClose;
    public final DayNightWebView webView;

    /**
     * No lookup or null check happens here, so the caller must pass views already found in the
     * inflated layout.
     */
    public OfflineCommonBinding(ConstraintLayout rootView, Button btnAdd, ImageView ivClose, DayNightWebView webView) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.ivClose = ivClose;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
