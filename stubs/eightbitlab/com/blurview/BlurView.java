// Stand-in for the BlurView library's BlurView (Dimezis BlurView, JitPack only, no registry serves it): a frame that
// draws a blurred copy of the root view's content behind its children. Fields and members carry the names the app
// uses: o00oO0O = blur radius, ooOO = overlay colour, o0OoOo0 = the controller, OooO0OO(root, algorithm) = setupWith.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public float o00oO0O = PreDrawBlurController.DEFAULT_BLUR_RADIUS;
    public int ooOO;
    public BlurController o0OoOo0 = new NoOpController();

    public BlurView(Context context) {
        super(context);
    }

    public PreDrawBlurController OooO0OO(ViewGroup rootView, BlurAlgorithm algorithm) {
        o0OoOo0.destroy();
        PreDrawBlurController controller = new PreDrawBlurController(this, rootView, ooOO, algorithm);
        o0OoOo0 = controller;
        return controller;
    }

    @Override
    public void draw(Canvas canvas) {
        if (o0OoOo0.draw(canvas)) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        o0OoOo0.destroy();
        o0OoOo0 = new NoOpController();
    }

    static final class NoOpController implements BlurController {
        @Override
        public void OooO(float radius) {
        }

        @Override
        public void OooO0OO(int overlayColor) {
        }

        @Override
        public boolean draw(Canvas canvas) {
            return true;
        }

        @Override
        public void destroy() {
        }
    }
}
