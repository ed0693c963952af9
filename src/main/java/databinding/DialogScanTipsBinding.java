/*
 * Binds the tips dialog's web view and its two buttons. Each is looked up under the root in turn,
 * and the search stops at the first one that is missing.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/** View binding of the QR-code scanner's tips dialog (layout dialog_scan_tips.xml). */
public final class DialogScanTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final WebView webView;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final Button closeButton;

    public DialogScanTipsBinding(@NonNull LinearLayout rootView, @NonNull WebView webView, @NonNull Button retryButton,
            @NonNull Button closeButton) {
        this.rootView = rootView;
        this.webView = webView;
        this.retryButton = retryButton;
        this.closeButton = closeButton;
    }

    @NonNull
    public static DialogScanTipsBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup that just ran, so a null result falls through to the throw
        // with that id. For example, a missing retryButton leaves id at R.id.retryButton, and
        // closeButton is never searched.
        int id = R.id.webView;
        WebView webView = rootView.findViewById(id);
        if (webView != null) {
            id = R.id.retryButton;
            Button retryButton = rootView.findViewById(id);
            if (retryButton != null) {
                id = R.id.closeButton;
                Button closeButton = rootView.findViewById(id);
                if (closeButton != null) {
                    // Reached only when all three views exist. The root is cast to LinearLayout
                    // here and throws ClassCastException if it is another type.
                    return new DialogScanTipsBinding((LinearLayout) rootView, webView, retryButton, closeButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
