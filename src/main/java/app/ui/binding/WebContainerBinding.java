/*
 * Holds a web container screen's root, a content frame, a ConstraintLayout, an overlay view and a
 * web view, storing whatever the caller passes without checks. The last four are exposed again
 * through getters under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.container.web.SmartWebView;

public final class WebContainerBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout contentFrame;
    public final ConstraintLayout toolbar;
    public final View overlay;
    public final SmartWebView webView;

    public WebContainerBinding(FrameLayout rootView, FrameLayout contentFrame,
                               ConstraintLayout toolbar, View overlay, SmartWebView webView) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.overlay = overlay;
        this.webView = webView;
    }

    /** The web container's names for the same views. */
    public FrameLayout getContainer() {
        return contentFrame;
    }

    /**
     * Returns the ConstraintLayout stored as toolbar, and getTopBar returns overlay, so code using
     * the field names and code using the getters work on the same views.
     */
    public ConstraintLayout getContentLayout() {
        return toolbar;
    }

    public View getTopBar() {
        return overlay;
    }

    public SmartWebView getWebview() {
        return webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
