/*
 * A DialogState whose dismissDialog also dismisses the dialog of the state held in the owner's
 * third field, clearing the owner's first field.
 */
package app.dialog2;

import androidx.fragment.app.DialogFragment;

import app.crypto2.DilithiumPolyCodec;

public final class DismissibleDialogState extends DialogState {
    public final DilithiumPolyCodec owner;

    public DismissibleDialogState(DilithiumPolyCodec owner) {
        this.owner = owner;
    }

    @Override
    public final void dismissDialog() {
        super.dismissDialog();
        DilithiumPolyCodec dilithiumPolyCodec = this.owner;
        // The cast requires owner.third to hold a DismissibleDialogState; any other non-null type
        // throws ClassCastException.
        DialogState ownerState = (DismissibleDialogState) dilithiumPolyCodec.third;
        DialogFragment dialogFragment = ownerState.dialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            dilithiumPolyCodec.first = null;
            ownerState.dialog = null;
        }
    }
}
