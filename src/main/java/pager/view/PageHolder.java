/*
 * Mutable record of one page's position, offsets, container view and scrolling flag.
 */
package pager.view;

import android.widget.FrameLayout;

public final class PageHolder {

    public int position;
    public float offset;
    public float offsetPixels;
    public FrameLayout container;
    public boolean scrolling;
}
