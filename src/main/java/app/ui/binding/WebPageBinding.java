/*
 * Holds a ConstraintLayout root with a ProgressBar and a WebView, all supplied through the
 * constructor; nothing is inflated or looked up here.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebPageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    /**
     * Stores references only. The binding applies no WebView settings, so any configuration goes
     * through the webView field.
     */
    public WebPageBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progressBar,
            @NonNull WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
