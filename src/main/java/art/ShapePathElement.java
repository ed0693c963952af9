/*
 * Holds a path built from the command array plus the stroke settings, and each setter raises the
 * updated flag so hasUnseenUpdates reports the change. draw applies the transform, configures the
 * shared Paint from the stroke fields and strokes the path. Coordinates, the radius, dash
 * intervals and the stroke width are scaled by the screen density, while angles and the color are
 * not.
 */
package art;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.facebook.react.bridge.ReadableArray;

/**
 * A stroked path. The path data is a flat number array of commands: 0 moveTo(x, y), 1 close,
 * 2 lineTo(x, y), 3 cubicTo(x1, y1, x2, y2, x, y), 4 arc(cx, cy, r, startAngle, endAngle,
 * counterClockwise), angles in radians.
 */
public class ShapePathElement extends DrawableElement {
    /**
     * These are the cap codes that setupStrokePaint reads; any other value falls back to a round
     * cap, which is also the default.
     */
    public static final int CAP_BUTT = 0;
    public static final int CAP_ROUND = 1;
    public static final int CAP_SQUARE = 2;

    protected Path path = null;
    protected int strokeColor = Color.TRANSPARENT;
    protected float strokeWidth = 1.0f;
    /**
     * Dash intervals are already multiplied by the density; null means a solid line.
     */
    protected float[] strokeDash = null;
    protected int strokeCap = CAP_ROUND;

    public void setShapePath(ReadableArray data) {
        this.path = createPath(data);
        this.updated = true;
    }

    public void setStroke(String color) {
        // Color.parseColor throws on a string it cannot parse, which leaves both the old color and
        // the updated flag unchanged.
        this.strokeColor = Color.parseColor(color);
        this.updated = true;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        this.updated = true;
    }

    public void setStrokeDash(ReadableArray dash) {
        if (dash == null || dash.size() == 0) {
            this.strokeDash = null;
        } else {
            float[] intervals = new float[dash.size()];
            for (int i = 0; i < intervals.length; i++) {
                intervals[i] = (float) dash.getDouble(i) * this.scale;
            }
            this.strokeDash = intervals;
        }
        this.updated = true;
    }

    public void setStrokeCap(int cap) {
        this.strokeCap = cap;
        this.updated = true;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, float opacity) {
        // Nothing is drawn when there is no path or when the opacity is 0.01 or less, and the
        // canvas is not saved in that case.
        if (this.path == null || opacity <= 0.01f) {
            return;
        }
        int count = saveAndSetupCanvas(canvas);
        // restoreToCount runs whether or not the stroke is drawn, which undoes the transform that
        // saveAndSetupCanvas applied.
        if (setupStrokePaint(paint, opacity)) {
            canvas.drawPath(this.path, paint);
        }
        canvas.restoreToCount(count);
    }

    /** Returns false when there is nothing to stroke. */
    protected boolean setupStrokePaint(Paint paint, float opacity) {
        // A zero width or a fully transparent color draws nothing, and returning before reset
        // leaves the paint untouched.
        if (this.strokeWidth == 0 || Color.alpha(this.strokeColor) == 0) {
            return false;
        }
        // reset clears whatever the previous element left on the shared paint, including an old
        // path effect, since a dash is set only when one is present.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        switch (this.strokeCap) {
            case CAP_BUTT:
                paint.setStrokeCap(Paint.Cap.BUTT);
                break;
            case CAP_SQUARE:
                paint.setStrokeCap(Paint.Cap.SQUARE);
                break;
            default:
                paint.setStrokeCap(Paint.Cap.ROUND);
                break;
        }
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(this.strokeWidth * this.scale);
        paint.setColor(this.strokeColor);
        // Opacity scales the color's own alpha: a color with alpha 200 drawn at opacity 0.5 ends
        // up with alpha 100.
        paint.setAlpha((int) (Color.alpha(this.strokeColor) * opacity));
        // A single interval is ignored and the line is drawn solid, since DashPathEffect needs at
        // least two intervals.
        if (this.strokeDash != null && this.strokeDash.length > 1) {
            paint.setPathEffect(new DashPathEffect(this.strokeDash, 0));
        }
        return true;
    }

    protected Path createPath(ReadableArray data) {
        Path result = new Path();
        // The path starts at the origin, so a leading lineTo draws from (0, 0).
        result.moveTo(0, 0);
        int i = 0;
        int size = data.size();
        while (i < size) {
            // The command number is read as a double and truncated; its arguments follow it, and i
            // advances past them in each case.
            int command = (int) data.getDouble(i++);
            switch (command) {
                case 0:
                    result.moveTo(value(data, i), value(data, i + 1));
                    i += 2;
                    break;
                case 1:
                    result.close();
                    break;
                case 2:
                    result.lineTo(value(data, i), value(data, i + 1));
                    i += 2;
                    break;
                case 3:
                    result.cubicTo(value(data, i), value(data, i + 1), value(data, i + 2),
                            value(data, i + 3), value(data, i + 4), value(data, i + 5));
                    i += 6;
                    break;
                case 4: {
                    float cx = value(data, i);
                    float cy = value(data, i + 1);
                    float r = value(data, i + 2);
                    // Angles arrive in radians and are converted to degrees for Path; they are not
                    // density-scaled.
                    float start = (float) Math.toDegrees(data.getDouble(i + 3));
                    float end = (float) Math.toDegrees(data.getDouble(i + 4));
                    // Only a 1 in the last slot means clockwise; 0 or any other value means
                    // counterclockwise.
                    boolean counterClockwise = data.getDouble(i + 5) != 1;
                    float sweep = end - start;
                    // A sweep of a full turn or more becomes a whole circle built with addCircle
                    // instead of an arc.
                    if (Math.abs(sweep) >= 360) {
                        result.addCircle(cx, cy, r, counterClockwise ? Path.Direction.CCW : Path.Direction.CW);
                    } else {
                        // Otherwise the sweep is turned to the requested direction: going from 0°
                        // to 90° counterclockwise gives a sweep of 90, then 90 - 360 = -270, the
                        // long way round.
                        sweep = sweep % 360;
                        if (counterClockwise && sweep > 0) {
                            sweep -= 360;
                        } else if (!counterClockwise && sweep < 0) {
                            sweep += 360;
                        }
                        // This arcTo overload does not force a move, so it joins the previous
                        // point to the start of the arc with a line.
                        result.arcTo(new RectF(cx - r, cy - r, cx + r, cy + r), start, sweep);
                    }
                    i += 6;
                    break;
                }
                default:
                    // An unknown command aborts the whole path, so setShapePath throws before it
                    // replaces the old path or sets the updated flag.
                    throw new IllegalArgumentException("Unrecognized path command " + command);
            }
        }
        return result;
    }

    private float value(ReadableArray data, int index) {
        // Each coordinate and the radius pass through here and are scaled by the density: 10 dp at
        // density 2.0 becomes 20 pixels.
        return (float) data.getDouble(index) * this.scale;
    }
}
