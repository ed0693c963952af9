// Stand-in for the BlurView library's RenderEffect blur algorithm (Dimezis BlurView, JitPack only, no registry
// serves it; the app picks it on API 31+): blurs with the box blur in this package.
package o0O00o0O;

import android.graphics.Bitmap;

import eightbitlab.com.blurview.BlurAlgorithm;

public final class RenderEffectBlur implements BlurAlgorithm {
    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        return BoxBlur.blur(bitmap, radius);
    }
}
