/*
 * Extends ApiBase with a public IotApi handle that InboxService uses to build its timer and
 * message-config requests. Every branch of the int constructor makes the same IotClients.api()
 * call, so variant does not change what gets assigned; the no-argument constructor leaves iotApi
 * null.
 */
package com.zenreno.internal.common.inbox;

import com.facebook.appevents.internal.IotClients;
import com.zenreno.internal.common.network.api.ApiBase;
import com.zenreno.internal.common.network.api.IotApi;

public final class IotInboxClient extends ApiBase {

    public IotApi iotApi;

    public IotInboxClient(int variant) {
        switch (variant) {
            case 1:
                this.iotApi = IotClients.api();
                break;
            case 2:
                this.iotApi = IotClients.api();
                break;
            case 4:
                this.iotApi = IotClients.api();
                break;
            default:
                this.iotApi = IotClients.api();
                break;
        }
    }

    public IotInboxClient() {
    }
}
