package art;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.facebook.react.bridge.ReadableArray;

/**
 * One element drawn by ARTSurfaceView. Coordinates are in dp and scaled by the screen density;
 * the optional transform is the six-value affine form [a, b, c, d, tx, ty].
 */
public abstract class DrawableElement {
    protected final float scale = Resources.getSystem().getDisplayMetrics().density;
    protected Matrix transform = null;
    protected boolean updated = true;

    public abstract void draw(Canvas canvas, Paint paint, float opacity);

    public void setTransform(ReadableArray matrix) {
        if (matrix == null || matrix.size() < 6) {
            this.transform = null;
        } else {
            float[] values = new float[9];
            values[Matrix.MSCALE_X] = (float) matrix.getDouble(0);
            values[Matrix.MSKEW_Y] = (float) matrix.getDouble(1);
            values[Matrix.MSKEW_X] = (float) matrix.getDouble(2);
            values[Matrix.MSCALE_Y] = (float) matrix.getDouble(3);
            values[Matrix.MTRANS_X] = (float) matrix.getDouble(4) * this.scale;
            values[Matrix.MTRANS_Y] = (float) matrix.getDouble(5) * this.scale;
            values[Matrix.MPERSP_2] = 1.0f;
            Matrix m = new Matrix();
            m.setValues(values);
            this.transform = m;
        }
        this.updated = true;
    }

    /** Whether the element changed since it was last drawn. */
    public boolean hasUnseenUpdates() {
        return this.updated;
    }

    public void markUpdateSeen() {
        this.updated = false;
    }

    /** Applies the transform; returns the save count to restore. */
    protected final int saveAndSetupCanvas(Canvas canvas) {
        int count = canvas.save();
        if (this.transform != null) {
            canvas.concat(this.transform);
        }
        return count;
    }
}
