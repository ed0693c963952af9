package art;

import android.content.Context;
import android.view.View;

/**
 * The view type that RRPathViewManager's "background" prop setter names; the setter discards the value, so
 * nothing builds or reads one. A view: React's property cache takes a prop setter's first parameter as the view
 * it updates and refuses the view manager (and with it the UIManager) otherwise.
 */
public final class PathViewBackground extends View {
    private PathViewBackground(Context context) {
        super(context);
    }
}
