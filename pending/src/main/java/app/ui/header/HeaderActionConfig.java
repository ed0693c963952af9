/*
 * Builds the header's config from a dispatcher's primary and secondary slots, casting them to the
 * action callback and the result state.
 */
package app.ui.header;

import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;

import kotlin.jvm.functions.Function1;

public final class HeaderActionConfig {
    public final Function1 onAction;
    public final ResultHolder state;

    public HeaderActionConfig(MultiModeDispatcher holder) {
        this.onAction = (Function1) holder.primary;
        this.state = (ResultHolder) holder.secondary;
    }
}
