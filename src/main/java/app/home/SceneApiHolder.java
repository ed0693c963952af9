/*
 * Holds one scene API proxy made from the client for the API base URL. The int picks the
 * interface, 2 giving ISceneApiPlain and anything else ISceneApi, so callers must cast sceneApi to
 * match. The no-argument constructor leaves it null.
 */
package app.home;

import com.facebook.appevents.internal.IotClients;
import com.zenreno.internal.common.network.api.ISceneApi;
import com.zenreno.internal.common.network.api.ISceneApiPlain;
import com.zenreno.internal.common.network.api.ApiBase;

public final class SceneApiHolder extends ApiBase {
    public Object sceneApi;

    public SceneApiHolder(int i) {
        super();
        switch (i) {
            case 2:
                this.sceneApi = (ISceneApiPlain) IotClients.client(IotClients.apiUrl()).create(ISceneApiPlain.class);
                break;
            default:
                this.sceneApi = (ISceneApi) IotClients.client(IotClients.apiUrl()).create(ISceneApi.class);
                break;
        }
    }

    public SceneApiHolder() {}
}
