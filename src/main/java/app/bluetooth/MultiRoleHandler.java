package app.bluetooth;

import app.ui.loading.LoadingIndicatorState;
import com.zenreno.internal.common.inbox.IotInboxClient;
import java.util.LinkedHashMap;

/**
 * Serves several roles at once; {@code kind} selects which one, and {@code delegate} holds the object that role works on.
 */
public final class MultiRoleHandler {
    /**
     * kind never changes, but delegate can. Each role casts delegate to its own expected type, so
     * a mismatched pairing throws ClassCastException.
     */
    public final int kind;
    public Object delegate;

    /**
     * Kinds 12 and 16 get their own starting delegate and kind 13 keeps null. Every other kind
     * starts with an IotInboxClient.
     */
    public MultiRoleHandler(int i) {
        this.kind = i;
        switch (i) {
            case 12:
                this.delegate = new LoadingIndicatorState(false, 0);
                return;
            case 13:
                return;
            case 16:
                this.delegate = new LinkedHashMap();
                return;
            default:
                this.delegate = new IotInboxClient(2);
                return;
        }
    }

    /**
     * The caller must pair kind with a delegate of the type that kind's methods cast to.
     */
    public MultiRoleHandler(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
