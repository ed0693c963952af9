// Stand-in for the BlurView library's blur controller (Dimezis BlurView, JitPack only, no registry serves it); the
// members carry the names the app calls: OooO = set the blur radius, OooO0OO = set the overlay colour.
package eightbitlab.com.blurview;

import android.graphics.Canvas;

public interface BlurController {
    void OooO(float radius);

    void OooO0OO(int overlayColor);

    boolean draw(Canvas canvas);

    void destroy();
}
