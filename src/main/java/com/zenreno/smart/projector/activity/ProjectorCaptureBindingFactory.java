/*
 * Builds the capture screen's view binding by hand. It inflates the layout without a parent, looks
 * up the frame container and wraps both in a FrameContainerBinding. As a Function0 it can serve
 * any lazy, no-argument factory, and each invoke inflates a fresh view tree.
 */
package com.zenreno.smart.projector.activity;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.FrameContainerBinding;

import kotlin.jvm.functions.Function0;

/**
 * Inflates activity_projector_capture for the activity's lazy binding; the frame is capture_container.
 */
public final class ProjectorCaptureBindingFactory implements Function0<FrameContainerBinding> {
    private final Activity activity;

    public ProjectorCaptureBindingFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public FrameContainerBinding invoke() {
        View root = activity.getLayoutInflater().inflate(com.zenreno.smart.R.layout.activity_projector_capture, null, false);
        FrameLayout frame = root.findViewById(com.zenreno.smart.R.id.capture_container);
        // A layout without the frame fails at once, and the message carries the resource's name.
        if (frame == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(com.zenreno.smart.R.id.capture_container));
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new FrameContainerBinding((ConstraintLayout) root, frame);
    }
}
