/*
 * Turns an agreement dialog's two-argument result, a response and a Boolean, into an action on the
 * splash activity or on one of two optional callbacks. All five classId branches run identical
 * code, so classId does not change behavior. NEGATIVE finishes the activity and removes its task.
 * POSITIVE and AFTER_POSITIVE forward the Boolean to onPositive or onAfterPositive when that
 * callback is non-null, and otherwise do nothing. invoke returns Unit unless an argument is null
 * or of the wrong type, or the response is unlisted.
 */
package com.zenreno.smart.refactor.ui.splash;

import kotlin.NoWhenBranchMatchedException;

import com.zenreno.smart.refactor.ui.agreement.AgreeDialogResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AgreeDialogResultHandler implements Function2 {
    // Selects which dialog call site this handler serves; all variants behave the same.
    public final int classId;

    /**
     * Receives the Boolean only for an AFTER_POSITIVE response. It may be null, in which case that
     * response is ignored.
     */
    public final Function1 onAfterPositive;

    /**
     * Finished with its task removed on a NEGATIVE response.
     */
    public final SplashActivity activity;

    /**
     * Receives the Boolean only for a POSITIVE response. A null value makes POSITIVE a no-op.
     */
    public final Function1 onPositive;

    public AgreeDialogResultHandler(SplashActivity splashActivity, Function1 onPositive, Function1 onAfterPositive, int classId) {
        this.classId = classId;
        this.activity = splashActivity;
        this.onPositive = onPositive;
        this.onAfterPositive = onAfterPositive;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.classId;
        // Returned for every handled response, so the caller cannot tell which branch ran.
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                // p1 must be an AgreeDialogResponse and p2 a Boolean. Any other type throws
                // ClassCastException at these casts.
                AgreeDialogResponse response = (AgreeDialogResponse) p1;
                Boolean accepted = (Boolean) p2;
                // getClass acts as a null check, and the Boolean is checked first. A null Boolean
                // throws NullPointerException even for NEGATIVE, which never reads it.
                accepted.getClass();
                response.getClass();
                // Example: (NEGATIVE, true) ends the task and ignores the Boolean, while
                // (POSITIVE, false) calls onPositive.invoke(false).
                switch (response) {
                    case NEGATIVE:
                        // No callback runs for NEGATIVE; the Boolean is discarded.
                        this.activity.finishAndRemoveTask();
                        break;
                    case POSITIVE:
                        Function1 positive = this.onPositive;
                        // The null check lets a call site pass only the callbacks it needs.
                        if (positive != null) {
                            positive.invoke(accepted);
                            break;
                        }
                        break;
                    case AFTER_POSITIVE:
                        Function1 afterPositive = this.onAfterPositive;
                        if (afterPositive != null) {
                            afterPositive.invoke(accepted);
                            break;
                        }
                        break;
                    default:
                        // No other response is expected here.
                        throw new NoWhenBranchMatchedException();
                }
                break;
            }
            // Same logic as classId 0, repeated for this call site.
            case 1: {
                AgreeDialogResponse response = (AgreeDialogResponse) p1;
                Boolean accepted = (Boolean) p2;
                accepted.getClass();
                response.getClass();
                switch (response) {
                    case NEGATIVE:
                        this.activity.finishAndRemoveTask();
                        break;
                    case POSITIVE:
                        Function1 positive = this.onPositive;
                        if (positive != null) {
                            positive.invoke(accepted);
                            break;
                        }
                        break;
                    case AFTER_POSITIVE:
                        Function1 afterPositive = this.onAfterPositive;
                        if (afterPositive != null) {
                            afterPositive.invoke(accepted);
                            break;
                        }
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            }
            case 2: {
                AgreeDialogResponse response = (AgreeDialogResponse) p1;
                Boolean accepted = (Boolean) p2;
                accepted.getClass();
                response.getClass();
                switch (response) {
                    case NEGATIVE:
                        this.activity.finishAndRemoveTask();
                        break;
                    case POSITIVE:
                        Function1 positive = this.onPositive;
                        if (positive != null) {
                            positive.invoke(accepted);
                            break;
                        }
                        break;
                    case AFTER_POSITIVE:
                        Function1 afterPositive = this.onAfterPositive;
                        if (afterPositive != null) {
                            afterPositive.invoke(accepted);
                            break;
                        }
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            }
            case 3: {
                AgreeDialogResponse response = (AgreeDialogResponse) p1;
                Boolean accepted = (Boolean) p2;
                accepted.getClass();
                response.getClass();
                switch (response) {
                    case NEGATIVE:
                        this.activity.finishAndRemoveTask();
                        break;
                    case POSITIVE:
                        Function1 positive = this.onPositive;
                        if (positive != null) {
                            positive.invoke(accepted);
                            break;
                        }
                        break;
                    case AFTER_POSITIVE:
                        Function1 afterPositive = this.onAfterPositive;
                        if (afterPositive != null) {
                            afterPositive.invoke(accepted);
                            break;
                        }
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            }
            // Any classId outside 0 to 3, such as 4 or 9, falls here, and the code again matches
            // classId 0.
            default: {
                AgreeDialogResponse response = (AgreeDialogResponse) p1;
                Boolean accepted = (Boolean) p2;
                accepted.getClass();
                response.getClass();
                switch (response) {
                    case NEGATIVE:
                        this.activity.finishAndRemoveTask();
                        break;
                    case POSITIVE:
                        Function1 positive = this.onPositive;
                        if (positive != null) {
                            positive.invoke(accepted);
                            break;
                        }
                        break;
                    case AFTER_POSITIVE:
                        Function1 afterPositive = this.onAfterPositive;
                        if (afterPositive != null) {
                            afterPositive.invoke(accepted);
                            break;
                        }
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            }
        }
        return unit;
    }
}
