/*
 * Declares home-level calls: fetching the home detail either as a HomeDetailBean or as the raw
 * response bean, and listing, adding, removing and ordering rooms, each answering through a
 * callback.
 */
package com.zenreno.sdk.api;

import com.zenreno.internal.common.bean.HomeDetailResponseBean;
import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.HomeDetailBean;
import com.zenreno.sdk.bean.RoomBean;

import java.util.List;

/**
 * 家庭接口
 */
public interface IHome {
    void getHomeDetailInfo(IResultDataCallback<HomeDetailBean> callback);
    void getHomeDetailResponse(IResultDataCallback<HomeDetailResponseBean> callback);

    void getRoomList(IResultDataCallback<ApiReturn<List<RoomBean>>> callback);

    void addRoom(String name, IResultDataCallback<ApiReturn<String>> callback);

    void removeRoom(String id, IResultDataCallback<ApiReturn<Boolean>> callback);

    void onDestroy();

    /**
     * Rooms are shown in the order of this list; the callback returns ApiReturn<Void>.
     */
    void saveRoomDisplayOrder(List<String> displayOrders, IResultDataCallback<ApiReturn<Void>> callback);
}
