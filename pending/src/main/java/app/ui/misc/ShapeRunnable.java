/*
 * Applies a rounded shape to a ButtonView or ActionButtonView when run, once the button's text has
 * reached a given number of lines. The mode chosen at construction decides which view type the
 * MaterialButton is cast to. Both branches build the same ActivityWrapper shape model, with all
 * four corners set to one radius and default edges, and pass it to setShapeAppearanceModel. Below
 * the line threshold the view is left unchanged.
 */
package app.ui.misc;

import com.google.android.material.button.MaterialButton;

import app.typeface.ActivityWrapper;
import app.typeface.CornerSize;
import app.typeface.CornerTreatment;
import app.typeface.EdgeTreatment;

import zendesk.ui.android.common.button.ButtonView;
import zendesk.ui.android.conversation.actionbutton.ActionButtonView;

public final class ShapeRunnable implements Runnable {
    /**
     * A value of 0 selects the ButtonView branch and every other value selects ActionButtonView.
     * The button passed in must be of the matching type, or the cast throws ClassCastException.
     */
    public final int mode;
    public final MaterialButton button;
    /**
     * Radius given to each of the four CornerSize objects.
     */
    public final float cornerRadius;
    /**
     * Minimum line count at which the shape is applied.
     */
    public final int lineCount;

    /**
     * The argument order differs from the field order: i is the line threshold, f2 the corner
     * radius and i2 the mode.
     */
    public ShapeRunnable(MaterialButton materialButton, int i, float f2, int i2) {
        this.mode = i2;
        this.button = materialButton;
        this.lineCount = i;
        this.cornerRadius = f2;
    }

    @Override
    public final void run() {
        int i = this.mode;
        float f = this.cornerRadius;
        int i2 = this.lineCount;
        MaterialButton materialButton = this.button;
        switch (i) {
            case 0:
                ButtonView buttonView = (ButtonView) materialButton;
                int i3 = ButtonView.o000000o;
                // The comparison is inclusive. With a threshold of 2, a one-line label keeps its
                // current shape, while a two- or three-line label gets all four corners rounded to
                // cornerRadius.
                if (buttonView.getLineCount() >= i2) {
                    CornerTreatment cornerTreatment = new CornerTreatment();
                    CornerTreatment cornerTreatment2 = new CornerTreatment();
                    CornerTreatment cornerTreatment3 = new CornerTreatment();
                    CornerTreatment cornerTreatment4 = new CornerTreatment();
                    EdgeTreatment edgeTreatment = new EdgeTreatment(0);
                    EdgeTreatment edgeTreatment2 = new EdgeTreatment(0);
                    EdgeTreatment edgeTreatment3 = new EdgeTreatment(0);
                    EdgeTreatment edgeTreatment4 = new EdgeTreatment(0);
                    CornerSize cornerSize = new CornerSize(f);
                    CornerSize cornerSize2 = new CornerSize(f);
                    CornerSize cornerSize3 = new CornerSize(f);
                    CornerSize cornerSize4 = new CornerSize(f);
                    // Each corner gets its own CornerTreatment and CornerSize and each edge its
                    // own EdgeTreatment, all built from the same values, so the four corners come
                    // out identical.
                    ActivityWrapper activityWrapper = new ActivityWrapper(0);
                    activityWrapper.topLeftCorner = cornerTreatment;
                    activityWrapper.topRightCorner = cornerTreatment2;
                    activityWrapper.bottomRightCorner = cornerTreatment3;
                    activityWrapper.bottomLeftCorner = cornerTreatment4;
                    activityWrapper.topLeftCornerSize = cornerSize;
                    activityWrapper.topRightCornerSize = cornerSize2;
                    activityWrapper.bottomRightCornerSize = cornerSize3;
                    activityWrapper.bottomLeftCornerSize = cornerSize4;
                    activityWrapper.topEdge = edgeTreatment;
                    activityWrapper.rightEdge = edgeTreatment2;
                    activityWrapper.bottomEdge = edgeTreatment3;
                    activityWrapper.leftEdge = edgeTreatment4;
                    // The new model replaces whatever shape appearance model the view held before.
                    buttonView.setShapeAppearanceModel(activityWrapper);
                    return;
                }
                return;
            default:
                // Reached for any mode other than 0.
                ActionButtonView actionButtonView = (ActionButtonView) materialButton;
                int i4 = ActionButtonView.o000000o;
                // Applies the same test and the same shape as mode 0, but to the ActionButtonView.
                if (actionButtonView.getLineCount() >= i2) {
                    CornerTreatment cornerTreatment5 = new CornerTreatment();
                    CornerTreatment cornerTreatment6 = new CornerTreatment();
                    CornerTreatment cornerTreatment7 = new CornerTreatment();
                    CornerTreatment cornerTreatment8 = new CornerTreatment();
                    EdgeTreatment edgeTreatment5 = new EdgeTreatment(0);
                    EdgeTreatment edgeTreatment6 = new EdgeTreatment(0);
                    EdgeTreatment edgeTreatment7 = new EdgeTreatment(0);
                    EdgeTreatment edgeTreatment8 = new EdgeTreatment(0);
                    CornerSize cornerSize5 = new CornerSize(f);
                    CornerSize cornerSize6 = new CornerSize(f);
                    CornerSize cornerSize7 = new CornerSize(f);
                    CornerSize cornerSize8 = new CornerSize(f);
                    ActivityWrapper activityWrapper2 = new ActivityWrapper(0);
                    activityWrapper2.topLeftCorner = cornerTreatment5;
                    activityWrapper2.topRightCorner = cornerTreatment6;
                    activityWrapper2.bottomRightCorner = cornerTreatment7;
                    activityWrapper2.bottomLeftCorner = cornerTreatment8;
                    activityWrapper2.topLeftCornerSize = cornerSize5;
                    activityWrapper2.topRightCornerSize = cornerSize6;
                    activityWrapper2.bottomRightCornerSize = cornerSize7;
                    activityWrapper2.bottomLeftCornerSize = cornerSize8;
                    activityWrapper2.topEdge = edgeTreatment5;
                    activityWrapper2.rightEdge = edgeTreatment6;
                    activityWrapper2.bottomEdge = edgeTreatment7;
                    activityWrapper2.leftEdge = edgeTreatment8;
                    actionButtonView.setShapeAppearanceModel(activityWrapper2);
                    return;
                }
                return;
        }
    }
}
