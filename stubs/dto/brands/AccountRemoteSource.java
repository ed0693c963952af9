// Stands in for the chat SDK's default conversation-extension callbacks (R8-merged lambdas, kinds 17-22), which no registry serves.
package dto.brands;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A default extension callback (help, close, retry, dismiss, submit, back): as in the SDK, it does nothing. */
public final class AccountRemoteSource implements Function0<Unit> {
    public final int kind;

    public AccountRemoteSource(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
