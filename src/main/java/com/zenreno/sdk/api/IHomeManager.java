/*
 * Fetches the list of homes asynchronously and releases the manager through onDestroy.
 */
package com.zenreno.sdk.api;

import com.zenreno.sdk.bean.HomeBean;

import java.util.List;

/**
 * 通过回调返回家庭信息
 * **/
public interface IHomeManager {
    void queryHomeList(IResultDataCallback<List<HomeBean>> callback);

    void onDestroy();
}
