/*
 * A LinearLayout with public ProgressBar and ChartStyle fields; its only constructor takes a
 * Context and sets neither field.
 */
package app.widget2;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.style.ChartStyle;

public final class LoadingLayout extends LinearLayout {
    public ProgressBar progressBar;
    public ChartStyle listener;

    public LoadingLayout(Context context) {
        super(context);
    }
}
