/*
 * Backs a screen of third-party bindings with three observable holders. fetchData and
 * loadBindingList both check the network first. Offline, they set loadState to 2 and make no
 * request. Online, they set loadState to 1 and start an async call whose callback holds this
 * model: a PresenterCallback with code 4, or a ModelCallback with code 17.
 */
package com.zenreno.smart.viewmodel;

import androidx.lifecycle.o0000O00_2;
import androidx.lifecycle.o000OOo0_2;

import account.UserUtils;
import client.SdkClient;
import com.zenreno.smart.activity.ModelCallback;
import com.zenreno.smart.presenter.PresenterCallback;
import com.zenreno.smart.sdk.bean.RRUser;
import com.zenreno.smart.sdk.model.AccountModel;
import com.zenreno.smart.sdk.model.ResponseCallback;
import com.zenreno.smart.sdk.SdkProvider;
import com.zenreno.smart.sdk.SdkEvents;
import com.zenreno.smart.utils.NetworkUtils;

public final class ThirdBindingViewModel extends o000OOo0_2 {

  public final o0000O00_2 bindingList = new o0000O00_2();
  // 1 while a request runs, 2 when there is no network.
  public final o0000O00_2 loadState = new o0000O00_2(-1);
  public final o0000O00_2 actionState = new o0000O00_2(-1);

  public final void fetchData(String userId) {
    if (NetworkUtils.isNetworkAvailable()) {
      loadState.OooOO0o(1);
      SdkClient.getApi().fetchData(userId, new PresenterCallback(4, this, userId));
    } else {
      loadState.OooOO0o(2);
    }
  }

  public final void loadBindingList() {
    if (NetworkUtils.isNetworkAvailable()) {
      loadState.OooOO0o(1);
      AccountModel accountModel =
          (AccountModel) SdkProvider.getClient().accountModel;
      ModelCallback callback = new ModelCallback(this, 17);
      RRUser user = UserUtils.getUser(accountModel);
      // With no user there is no token to send, so the error code 2010 goes straight to the
      // callback. notifyUserMissing is called and no request is made.
      if (user == null) {
        callback.onError(2010, "");
        SdkEvents.notifyUserMissing();
        return;
      }
      ResponseCallback responseCallback = new ResponseCallback(accountModel, callback, 6);
      String baseUrl = SdkClient.getApi().getBaseUrl();
      // This is a GET to third/bindinglist on the API's base URL, authorised with the user's
      // token.
      com.zenreno.smart.sdk.network.ApiRequest request =
          new com.zenreno.smart.sdk.network.ApiRequest("third/bindinglist");
      request.baseUrl = baseUrl;
      request.token = user.getToken();
      request.method = "get";
      accountModel.httpClient.request(
          request, String.class, responseCallback);
    } else {
      loadState.OooOO0o(2);
    }
  }
}
