// Stand-in for the BlurView library's RenderScript blur algorithm (Dimezis BlurView, JitPack only, no registry
// serves it; the app picks it below API 31): blurs with the box blur in this package.
package o0O00o0O;

import android.content.Context;
import android.graphics.Bitmap;

import eightbitlab.com.blurview.BlurAlgorithm;

public final class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        return BoxBlur.blur(bitmap, radius);
    }
}
