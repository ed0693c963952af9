/*
 * A Canvas that draws into the bitmap given to its constructor and adds nothing else.
 */
package app.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapCanvas extends Canvas {

    public BitmapCanvas(Bitmap bitmap) {
        super(bitmap);
    }

}
