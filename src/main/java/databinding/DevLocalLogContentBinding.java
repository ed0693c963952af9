/*
 * Holds the two text views of a log screen and their root, all passed to the constructor; it looks
 * nothing up.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for dev_local_log_content.xml: the log file's content and its path. */
public final class DevLocalLogContentBinding implements ViewBinding {
    /**
     * Private, and reached only through getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView filePathText;

    public DevLocalLogContentBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText, @NonNull TextView filePathText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.filePathText = filePathText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
