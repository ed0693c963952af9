package databinding;

import android.opengl.GLSurfaceView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the 3D map test page (RN3DMapActivity, layout activity_3d_map_test.xml): its header and GL surface. */
public final class MapActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final GLSurfaceView mSurfaceView;
    @NonNull
    public final MapHeaderBinding header;

    public MapActivityBinding(@NonNull LinearLayout rootView, @NonNull GLSurfaceView mSurfaceView, @NonNull MapHeaderBinding header) {
        this.rootView = rootView;
        this.mSurfaceView = mSurfaceView;
        this.header = header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
