/*
 * Binds a web page screen: bind walks a fixed sequence of view IDs under the given root, requires
 * every one, and builds a binding that keeps most of them as fields, while inflate inflates the
 * layout without a parent and then delegates to bind. Two views are stored twice under different
 * names. The error view is not a constructor parameter; only bind assigns it after construction,
 * so a binding made by calling the constructor directly has no error view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.widget.MallDayNightWebView;

public final class MallWebBinding implements ViewBinding {
    public final FrameLayout root;

    public final TextView body;
    public final FrameLayout contentFrame;
    public final View overlay;
    public final View separator;
    public final TextView caption;
    public final TextView note;
    public final TextView subtitle;
    public final TextView title;
    public final MallDayNightWebView webView;
    public final LinearLayout actionRow;
    public final ConstraintLayout toolbar;
    // The page's web area and the frame a full-screen web video is shown in (VideoWebChromeClient).
    public final LinearLayout webViewContainer;
    public final FrameLayout webVideoView;
    // Shown when a page fails to load; MallWebViewClient hides it when a new page starts.
    public View errorView;

    public MallWebBinding(FrameLayout root, TextView body, TextView caption,
                          TextView note, TextView subtitle,
                          LinearLayout actionRow, FrameLayout contentFrame,
                          ConstraintLayout toolbar, View overlay,
                          View separator, TextView title, MallDayNightWebView webView) {
        this.root = root;

        this.body = body;
        this.caption = caption;
        this.note = note;
        this.subtitle = subtitle;
        this.actionRow = actionRow;
        this.contentFrame = contentFrame;
        // webViewContainer is the same LinearLayout object as actionRow, so changes made through
        // either name are seen through the other.
        this.webViewContainer = actionRow;
        // Likewise webVideoView and contentFrame refer to one FrameLayout.
        this.webVideoView = contentFrame;
        this.toolbar = toolbar;
        this.overlay = overlay;

        this.separator = separator;
        this.title = title;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static MallWebBinding inflate(LayoutInflater inflater) {
        // The root comes back unattached; bind throws if this layout lacks any view it requires,
        // so the layout resource and the IDs checked in bind must stay in step.
        return bind(inflater.inflate(2131492988, null, false));
    }

    /** The title bar 2131296532, the image 2131296757 and the include 2131296855 must be present but are not kept. */
    public static MallWebBinding bind(View rootView) {
        // id tracks the view being searched for at each step, so the exception at the end names
        // the first one missing in this order: with body and caption found but 2131296467 absent,
        // the message names 2131296467 and no later ID is tried.
        int id = 2131296357;
        // rootView.findViewById also matches rootView itself, not only its descendants.
        TextView body = rootView.findViewById(id);
        if (body != null) {
            id = 2131296358;
            TextView caption = rootView.findViewById(id);
            if (caption != null) {
                id = 2131296467;
                TextView note = rootView.findViewById(id);
                if (note != null) {
                    id = 2131296468;
                    TextView subtitle = rootView.findViewById(id);
                    if (subtitle != null) {
                        id = 2131296532;
                        // The cast serves only the null check, but a view with this ID that is not
                        // a ConstraintLayout would make it throw ClassCastException instead of
                        // reaching the missing-view message.
                        if ((ConstraintLayout) rootView.findViewById(id) != null) {
                            id = 2131296537;
                            LinearLayout actionRow = rootView.findViewById(id);
                            if (actionRow != null) {
                                id = 2131296543;
                                FrameLayout contentFrame = rootView.findViewById(id);
                                if (contentFrame != null) {
                                    id = 2131296544;
                                    ConstraintLayout toolbar = rootView.findViewById(id);
                                    if (toolbar != null) {
                                        id = 2131296614;
                                        View overlay = rootView.findViewById(id);
                                        if (overlay != null) {
                                            id = 2131296757;
                                            if ((ImageView) rootView.findViewById(id) != null) {
                                                id = 2131296855;
                                                if (rootView.findViewById(id) != null) {
                                                    id = 2131297225;
                                                    View separator = rootView.findViewById(id);
                                                    if (separator != null) {
                                                        id = 2131297268;
                                                        TextView title = rootView.findViewById(id);
                                                        if (title != null) {
                                                            id = 2131297345;
                                                            MallDayNightWebView webView = rootView.findViewById(id);
                                                            if (webView != null) {
                                                                // Unlike the others, this ID is taken from an R
                                                                // class by name, and it is checked last, so the
                                                                // error view is looked for only once every earlier
                                                                // view is present.
                                                                id = com.zenreno.smart.R.id.empty_view;
                                                                View errorView = rootView.findViewById(id);
                                                                if (errorView != null) {
                                                                // The constructor takes twelve views and the error
                                                                // view is not among them, so it is set on the new
                                                                // binding before returning.
                                                                MallWebBinding binding = new MallWebBinding((FrameLayout) rootView, body, caption, note,
                                                                        subtitle, actionRow, contentFrame, toolbar, overlay,
                                                                        separator, title, webView);
                                                                binding.errorView = errorView;
                                                                return binding;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the ID left in id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
