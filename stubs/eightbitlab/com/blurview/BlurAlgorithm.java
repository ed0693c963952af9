// Stand-in for the BlurView library's blur algorithm type (Dimezis BlurView, JitPack only, no registry serves it):
// blurs a bitmap by a radius.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    Bitmap blur(Bitmap bitmap, float radius);
}
