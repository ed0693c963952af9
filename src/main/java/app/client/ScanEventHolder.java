/*
 * Plain holder pairing a scan dispatcher with an object from the EventBus package; both final
 * references are set only by the constructor.
 */
package app.client;

import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;

import org.greenrobot.eventbus.OooOOO0_2;

public final class ScanEventHolder {
    public final MultiModeDispatcher scanner;
    public final OooOOO0_2 eventBus;

    public ScanEventHolder(MultiModeDispatcher multiModeDispatcher, OooOOO0_2 bus) {
        this.scanner = multiModeDispatcher;
        this.eventBus = bus;
    }
}
