/*
 * Each invoke inflates a new view tree and wraps it in a new binding, and the root is cast to
 * LinearLayout, so the layout's root element must be one.
 */
package com.zenreno.smart.react.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenreno.smart.R;

import app.ui.binding.LinearFrameBinding;
import kotlin.jvm.functions.Function0;

/**
 * Inflates RN3DMapNewActivity's layout into its binding: a LinearLayout root holding the
 * idGameView frame that the map fragment goes into.
 */
public final class RN3DMapBindingLoader implements Function0<LinearFrameBinding> {
    public final RN3DMapNewActivity activity;

    public RN3DMapBindingLoader(RN3DMapNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public LinearFrameBinding invoke() {
        // A null parent with attachToRoot false returns the layout's own root, not yet attached
        // anywhere.
        View view = this.activity.getLayoutInflater().inflate(R.layout.activity_rn3d_map, null, false);
        FrameLayout gameView = view.findViewById(R.id.idGameView);
        if (gameView == null) {
            // If the layout has no frame with this id, inflating fails at once and the message
            // names the missing id's resource.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.idGameView));
        }
        return new LinearFrameBinding((LinearLayout) view, gameView);
    }
}
