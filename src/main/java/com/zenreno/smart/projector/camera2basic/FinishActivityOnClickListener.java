/*
 * Finishes the host activity of the ErrorDialogFragment when its dialog button is clicked.
 */
package com.zenreno.smart.projector.camera2basic;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityOnClickListener implements DialogInterface.OnClickListener {
    public final ErrorDialogFragment fragment;

    public FinishActivityOnClickListener(ErrorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached, in which case nothing is
        // finished.
        if (activity != null) {
            activity.finish();
        }

    }
}
