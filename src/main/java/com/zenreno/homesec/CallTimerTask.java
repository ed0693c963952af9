/*
 * Timer task that counts its runs on the shared RtcClient and ends the call with a timeout notice
 * once the count reaches the limit.
 */
package com.zenreno.homesec;

import com.zenreno.smart.react.module.RRVideoModule;

import java.util.TimerTask;

public final class CallTimerTask extends TimerTask {
    public final RtcClient session;
    public final RRVideoModule module;

    public CallTimerTask(RtcClient session, RRVideoModule module) {
        super();
        this.session = session;
        this.module = module;
    }

    @Override
    public final void run() {
        RtcClient client = this.session;
        ++client.levelCheckCount;
        // The formula treats each run as 200 ms, so a 30-second timeout stops on the 150th run and
        // a timeout of 0 stops on the first run.
        int maxCount = client.timeoutSeconds * 1000 / 200;

        if (client.levelCheckCount >= maxCount) {
            client.levelCheckCount = 0;
            client.stopCall();
            this.module.onCallTimeout();
        }
    }
}
