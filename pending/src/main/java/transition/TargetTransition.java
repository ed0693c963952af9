/*
 * Transition that applies a value to its TransitionTarget at once, with no animation: it checks
 * which of two types the held request value is and passes that type's OooO00o field to the
 * matching target method.
 */
package transition;

import coil.request.OooO0o_2;
import coil.request.OooOOO_2;
import coil.request.Oooo0_2;
import coil.target.Target;
import coil.transition.Transition;
import coil.transition.TransitionTarget;

public final class TargetTransition implements Transition {
    public final TransitionTarget target;
    public final OooOOO_2 request;

    public TargetTransition(TransitionTarget target, OooOOO_2 request) {
        this.target = target;
        this.request = request;
    }

    @Override
    public final void transition() {
        OooOOO_2 request = this.request;
        boolean isPrimary = request instanceof Oooo0_2;
        Target target = this.target;
        if (isPrimary) {
            target.OooO0Oo(((Oooo0_2) request).OooO00o);
            return;
        }
        // A request of neither type leaves the target untouched.
        if (request instanceof OooO0o_2) {
            target.OooOO0O(((OooO0o_2) request).OooO00o);
        }
    }
}
