/*
 * Paints a linear gradient for React props, optionally clipped to a rounded rectangle. Each setter
 * stores a prop and calls updateShader, which rebuilds the paint's LinearGradient from the colors,
 * locations and view size. It uses either the start and end fractions or the angle and its center,
 * then invalidates the view. onSizeChanged records the size and runs updatePath and updateShader,
 * and onDraw draws the path, or the whole canvas before any path exists.
 */
package view.gradient;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;

public final class GradientView extends View {
    public final Paint paint;
    public int[] colors;
    /**
     * start, end and angleCenter are fractions of the view's width and height, not pixels; when
     * useAngle is off, these defaults give a top-to-bottom gradient.
     */
    public float[] start = new float[]{0.0F, 0.0F};
    public float[] end = new float[]{0.0F, 1.0F};
    /**
     * Optional stop positions; when set, they must match colors in length or updateShader skips
     * the rebuild.
     */
    public float[] locations;
    public boolean useAngle;
    public float[] angleCenter;
    public float angle;
    public int[] size;
    /**
     * Pixel radii as x,y pairs per corner, as Path.addRoundRect reads them; it needs eight values.
     */
    public float[] borderRadii;
    public Path path;
    public RectF rect;

    public GradientView(ThemedReactContext context) {
        super(context);
        this.paint = new Paint(1);
        this.useAngle = false;
        this.angleCenter = new float[]{0.5F, 0.5F};
        this.angle = 45.0F;
        this.size = new int[]{0, 0};
        this.borderRadii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
    }

    public final void updateShader() {
        // Nothing happens until colors are set, and mismatched locations leave the previous shader
        // in place instead of reaching LinearGradient.
        if (this.colors != null && (this.locations == null || this.colors.length == this.locations.length)) {
            float[] startPoint;
            float[] endPoint;
            if (this.useAngle && this.angleCenter != null) {
                // Converts the prop angle, where 0 runs bottom to top and 90 runs left to right,
                // to a counterclockwise angle from the positive x axis in [0, 360).
                float degreeInStandardPosition = 90.0F - this.angle;
                degreeInStandardPosition %= 360.0F;
                if (degreeInStandardPosition < 0.0F) {
                    degreeInStandardPosition += 360.0F;
                }
                // Vector from the angle center to the gradient start edge
                float[] unitVector;
                // Multiples of 90 are handled separately because the slope there is 0 or unbounded
                // and -1/slope would divide by zero; the vector is then half the width or height.
                if (degreeInStandardPosition % 90.0F == 0.0F) {
                    float halfWidth = (float) this.size[0] / 2.0F;
                    float halfHeight = (float) this.size[1] / 2.0F;
                    if (degreeInStandardPosition == 0.0F) {
                        unitVector = new float[]{-halfWidth, 0.0F};
                    } else if (degreeInStandardPosition == 90.0F) {
                        unitVector = new float[]{0.0F, -halfHeight};
                    } else if (degreeInStandardPosition == 180.0F) {
                        unitVector = new float[]{halfWidth, 0.0F};
                    } else {
                        unitVector = new float[]{0.0F, halfHeight};
                    }
                } else {
                    float slope = (float) Math.tan(degreeInStandardPosition * Math.PI / 180.0);
                    float angleRcp = -1.0F / slope;
                    float width = (float) this.size[0] / 2.0F;
                    float height = (float) this.size[1] / 2.0F;
                    float[] corner;
                    // Picks the corner on the start side in y-up coordinates, so the gradient
                    // segment reaches both opposite corners.
                    if (degreeInStandardPosition < 90.0F) {
                        corner = new float[]{-width, -height};
                    } else if (degreeInStandardPosition < 180.0F) {
                        corner = new float[]{width, -height};
                    } else if (degreeInStandardPosition < 270.0F) {
                        corner = new float[]{width, height};
                    } else {
                        corner = new float[]{-width, height};
                    }

                    // Projects the corner onto the line through the center with this slope by
                    // intersecting it with the perpendicular through the corner. For a 100x100
                    // view at 45: slope 1, angleRcp -1, corner (-50,-50), x = (-50 - 50) / 2 =
                    // -50, y = -50.
                    float intersectionX = (corner[1] - corner[0] * angleRcp) / (slope - angleRcp);
                    float intersectionY = slope * intersectionX;
                    unitVector = new float[]{intersectionX, intersectionY};
                }

                float[] pointInView = new float[]{this.angleCenter[0] * this.size[0], this.angleCenter[1] * this.size[1]};
                // The vector is in y-up coordinates, so y is flipped for the view; with center
                // (50,50) the 45 example gives start (0,100) at bottom left and end (100,0) at top
                // right.
                startPoint = new float[]{pointInView[0] + unitVector[0], pointInView[1] - unitVector[1]};
                endPoint = new float[]{pointInView[0] - unitVector[0], pointInView[1] + unitVector[1]};
            } else {
                float width = (float) this.size[0];
                float height = (float) this.size[1];
                startPoint = new float[]{this.start[0] * width, this.start[1] * height};
                endPoint = new float[]{this.end[0] * width, this.end[1] * height};
            }

            LinearGradient gradient = new LinearGradient(startPoint[0], startPoint[1], endPoint[0], endPoint[1],
                    this.colors, this.locations, Shader.TileMode.CLAMP);
            this.paint.setShader(gradient);
            this.invalidate();
        }
    }

    public final void updatePath() {
        // Path and rect are created lazily, so onDraw fills the whole canvas until the first size
        // change or radii update.
        if (this.path == null) {
            this.path = new Path();
            this.rect = new RectF();
        }

        this.path.reset();
        this.rect.set(0.0F, 0.0F, (float) this.size[0], (float) this.size[1]);
        this.path.addRoundRect(this.rect, this.borderRadii, Path.Direction.CW);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.path == null) {
            canvas.drawPaint(this.paint);
        } else {
            canvas.drawPath(this.path, this.paint);
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.size = new int[]{w, h};
        // Both rebuilds read the size, so they must follow the assignment.
        this.updatePath();
        this.updateShader();
    }

    public void setAngle(final float newAngle) {
        this.angle = newAngle;
        this.updateShader();
    }

    public void setAngleCenter(ReadableMap newCenter) {
        this.angleCenter = new float[]{(float)newCenter.getDouble("x"), (float)newCenter.getDouble("y")};
        this.updateShader();
    }

    public void setBorderRadii(ReadableArray newRadii) {
        int size = newRadii.size();
        float[] result = new float[size];

        for(int i = 0; i < size; ++i) {
            // Radii arrive in density-independent units and are converted to pixels; start, end,
            // center and locations stay as fractions.
            result[i] = PixelUtil.toPixelFromDIP((float)newRadii.getDouble(i));
        }

        this.borderRadii = result;
        this.updatePath();
        this.updateShader();
    }

    public void setColors(ReadableArray newColors) {
        int size = newColors.size();
        int[] result = new int[size];

        for(int i = 0; i < size; ++i) {
            // Map entries are resolved through ColorPropConverter against this view's context;
            // other entries are read as packed int colors.
            if (newColors.getType(i) == ReadableType.Map) {
                Integer color = ColorPropConverter.getColor(newColors.getMap(i), this.getContext());
                result[i] = color;
            } else {
                result[i] = newColors.getInt(i);
            }
        }

        this.colors = result;
        this.updateShader();
    }

    public void setEndPoint(ReadableMap newEndPoint) {
        this.end = new float[]{(float)newEndPoint.getDouble("x"), (float)newEndPoint.getDouble("y")};
        this.updateShader();
    }

    public void setLocations(ReadableArray newLocations) {
        int size = newLocations.size();
        float[] result = new float[size];

        for(int i = 0; i < size; ++i) {
            result[i] = (float)newLocations.getDouble(i);
        }

        this.locations = result;
        this.updateShader();
    }

    public void setStartPoint(ReadableMap newStartPoint) {
        this.start = new float[]{(float)newStartPoint.getDouble("x"), (float)newStartPoint.getDouble("y")};
        this.updateShader();
    }

    public void setUseAngle(final boolean newUseAngle) {
        this.useAngle = newUseAngle;
        this.updateShader();
    }
}
