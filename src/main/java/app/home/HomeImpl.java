/*
 * Sends home and room requests for one home, whose id is fixed at construction and goes into every
 * request except removeRoom. Each call takes the IotInboxClient that is the delegate of the
 * MultiRoleHandler built in the constructor, builds a call from its iotApi and enqueues it with
 * the caller's callback, which is sometimes wrapped in a ResultDataAdapter. onDestroy cancels
 * everything queued on that client, so it belongs at the end of this object's use.
 */
package app.home;

import android.text.TextUtils;

import app.bluetooth.MultiRoleHandler;
import app.device.ResultDataAdapter;
import com.zenreno.internal.common.inbox.IotInboxClient;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.sdk.api.IHome;
import com.zenreno.sdk.api.IResultDataCallback;

import java.util.List;

public final class HomeImpl implements IHome {
    public final MultiRoleHandler requestQueue;
    public final String homeId;

    public HomeImpl(String str) {
        this.homeId = str;
        this.requestQueue = new MultiRoleHandler(5);
        // TextUtils.isEmpty is true for null as well as for an empty string. If raise returns,
        // throw null still ends construction with a NullPointerException, so no instance is ever
        // built without a home id.
        if (TextUtils.isEmpty(str)) {
            errors.ArgumentErrors.raise("homeId missing");
            throw null;
        }
    }

    @Override
    public final void addRoom(String str, IResultDataCallback iResultDataCallback) {
        // The cast assumes the handler's delegate is an IotInboxClient. The getClass call on the
        // next line throws NullPointerException if the delegate is null, and every method here
        // uses the same pattern.
        IotInboxClient iotInboxClient = (IotInboxClient) this.requestQueue.delegate;
        iotInboxClient.getClass();
        String currentHomeId = this.homeId;
        ArgumentChecks.checkNotNull(currentHomeId, "homeId");
        ArgumentChecks.checkNotNull(str, "name");
        iotInboxClient.enqueue(iotInboxClient.iotApi.createRoom(currentHomeId, str), iResultDataCallback, true);
    }

    @Override
    public final void getHomeDetailInfo(IResultDataCallback iResultDataCallback) {
        IotInboxClient iotInboxClient = (IotInboxClient) this.requestQueue.delegate;
        iotInboxClient.getClass();
        String str = this.homeId;
        ArgumentChecks.checkNotNull(str, "homeId");
        // Sends the same request as getHomeDetailResponse. The two differ only in the int given to
        // ResultDataAdapter, 5 here and 6 there, so any difference in what the caller receives
        // comes from the adapter.
        iotInboxClient.enqueue(iotInboxClient.iotApi.getHomeDetail(str), new ResultDataAdapter(iResultDataCallback, 5), true);
    }

    @Override
    public final void getHomeDetailResponse(IResultDataCallback iResultDataCallback) {
        IotInboxClient iotInboxClient = (IotInboxClient) this.requestQueue.delegate;
        iotInboxClient.getClass();
        String str = this.homeId;
        ArgumentChecks.checkNotNull(str, "homeId");
        iotInboxClient.enqueue(iotInboxClient.iotApi.getHomeDetail(str), new ResultDataAdapter(iResultDataCallback, 6), true);
    }

    @Override
    public final void getRoomList(IResultDataCallback iResultDataCallback) {
        IotInboxClient iotInboxClient = (IotInboxClient) this.requestQueue.delegate;
        iotInboxClient.getClass();
        String str = this.homeId;
        ArgumentChecks.checkNotNull(str, "homeId");
        iotInboxClient.enqueue(iotInboxClient.iotApi.getRooms(str), iResultDataCallback, true);
    }

    @Override
    public final void onDestroy() {
        ((IotInboxClient) this.requestQueue.delegate).cancelAll();
    }

    @Override
    public final void removeRoom(String str, IResultDataCallback iResultDataCallback) {
        IotInboxClient iotInboxClient = (IotInboxClient) this.requestQueue.delegate;
        iotInboxClient.getClass();
        // Only the room id is sent; homeId plays no part in this request.
        ArgumentChecks.checkNotNull(str, "roomId");
        iotInboxClient.enqueue(iotInboxClient.iotApi.deleteRoom(str), iResultDataCallback, true);
    }

    @Override
    public final void saveRoomDisplayOrder(List list, IResultDataCallback iResultDataCallback) {
        IotInboxClient iotInboxClient = (IotInboxClient) this.requestQueue.delegate;
        iotInboxClient.getClass();
        String str = this.homeId;
        ArgumentChecks.checkNotNull(str, "homeId");
        iotInboxClient.enqueue(iotInboxClient.iotApi.sortRooms(str, list), iResultDataCallback, true);
    }
}
