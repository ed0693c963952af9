/*
 * Orders Scope objects by calling compareTo on their o0OoOo0 fields. Kind 0 and every other kind
 * use the same comparison, so BY_ID behaves like any other instance.
 */
package app.signin.client;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator BY_ID = new ScopeComparator(0);
    public final int kind;

    public ScopeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0: {
                Scope scope = (Scope) first;
                Scope scope1 = (Scope) second;
                // Arguments that are not Scope instances fail the cast with ClassCastException
                // before any comparison happens.
                return scope.o0OoOo0.compareTo(scope1.o0OoOo0);
            }
            default: {
                Scope scope = (Scope) first;
                Scope scope1 = (Scope) second;
                return scope.o0OoOo0.compareTo(scope1.o0OoOo0);
            }
        }
    }
}
