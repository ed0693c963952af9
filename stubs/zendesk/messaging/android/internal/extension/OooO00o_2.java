// Stands in for the chat SDK's accessor of the current messaging component, which no registry serves.
package zendesk.messaging.android.internal.extension;

import zendesk.messaging.android.internal.OooOO0_2;

/** Hands out the newest messaging component, or null before one is built. */
public final class OooO00o_2 {
    public static volatile OooOO0_2 current;

    private OooO00o_2() {
    }

    public static OooOO0_2 OooO00o() {
        return current;
    }
}
