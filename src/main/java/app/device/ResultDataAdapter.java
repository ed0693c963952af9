/*
 * Unwraps the ApiReturn an API call delivers and passes its payload, typed by caseIndex, to a
 * caller's IResultDataCallback; errors are forwarded unchanged for every index. Index 0 yields an
 * OfflineFile, 1 a DeviceBean, 2 to 4 a String, 6 the raw HomeDetailResponseBean, 7 a Long, and 8
 * or any other value a List. Index 5 alone has side effects. It refreshes ProductCache and, for a
 * logged-in user, DeviceCache from the home response, then converts that response into a
 * HomeDetailBean for the caller.
 */
package app.device;

import com.zenreno.internal.common.bean.HomeDetailResponseBean;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.sdk.bean.HomeDetailBean;
import com.zenreno.sdk.bean.OfflineFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.user.UserManager2;
import app.util.DeviceJsonUtils;
import mqtt.dedup.ProductCache;
import mqtt.dedup.DeviceCache;

public final class ResultDataAdapter implements IResultDataCallback {

    public final int caseIndex;
    public final IResultDataCallback callback;
    public ResultDataAdapter(IResultDataCallback callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final void onError(String code, String msg) {
        // Index 7 has no case of its own and falls to default, which forwards the same way as
        // every other branch.
        switch (caseIndex) {
            case 0: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            case 1: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            case 2: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            case 3: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            case 4: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            case 5: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            case 6: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            case 8: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            default: {

                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // For indexes 0 to 4 and 6, a non-null callback needs a non-null ApiReturn, since
        // getResult is called without a null check; a payload of the wrong type throws
        // ClassCastException.
        switch (caseIndex) {
            case 0: {
                ApiReturn data = (ApiReturn) result;
                if (callback != null) {
                    callback.onSuccess(((OfflineFile) data.getResult()));
                }
                break;
            }
            case 1: {
                ApiReturn data = (ApiReturn) result;
                if (callback != null) {
                    callback.onSuccess(((DeviceBean) data.getResult()));
                }
                break;
            }
            case 2: {
                ApiReturn data = (ApiReturn) result;
                if (callback != null) {
                    callback.onSuccess(((String) data.getResult()));
                }
                break;
            }
            case 3: {
                ApiReturn data = (ApiReturn) result;
                if (callback != null) {
                    callback.onSuccess(((String) data.getResult()));
                }
                break;
            }
            case 4: {
                ApiReturn data = (ApiReturn) result;
                if (callback != null) {
                    callback.onSuccess(((String) data.getResult()));
                }
                break;
            }
            case 5: {
                ApiReturn data = (ApiReturn) result;
                // Cache the home's products and devices for the logged-in user
                if (data != null) {
                    HomeDetailResponseBean bean = (HomeDetailResponseBean) data.getResult();
                    if (bean != null) {
                        HomeDetailResponseBean mHomeBean = bean;
                        // Products are refreshed whenever the list is non-null, even when no user
                        // is logged in or no callback is set.
                        if (bean.getProducts() != null) {
                            ProductCache.getInstance().updateProducts(bean.getProducts());
                        }
                        // Owned devices come first, then received ones; either list may be null
                        // and is then skipped, so the merged list can be empty.
                        ArrayList m = new ArrayList();
                        if (mHomeBean.getDevices() != null) {
                            m.addAll(mHomeBean.getDevices());
                        }
                        if (mHomeBean.getReceivedDevices() != null) {
                            m.addAll(mHomeBean.getReceivedDevices());
                        }
                        UserManager2 userManager = UserManager2.getInstance();
                        // Devices are saved only for a logged-in user, under the object getRRUser
                        // returns; without a login the merged list is discarded and DeviceCache is
                        // left as it was.
                        if (userManager.isUserLogin()) {
                            DeviceCache deviceStore = DeviceCache.getInstance();
                            UserManager2 loggedInManager = UserManager2.getInstance();
                            deviceStore.saveDevices(loggedInManager.getRRUser(), (List) m);
                        }
                    }
                }
                if (callback != null) {
                    HomeDetailBean homeDetail;
                    // A null ApiReturn or a null payload gives the callback null instead of an
                    // empty bean; the caching above was skipped in those cases too.
                    if (data != null && data.getResult() != null) {
                        HomeDetailResponseBean response = (HomeDetailResponseBean) data.getResult();
                        homeDetail = new HomeDetailBean();
                        if (response != null) {
                            homeDetail.setName(response.getName());
                            homeDetail.setHomeId(response.getHomeId());
                            // Missing rooms become an empty list, so the bean never holds null
                            // rooms.
                            homeDetail.setRooms(response.getRooms() == null ? Collections.EMPTY_LIST
                                    : Arrays.asList(response.getRooms()));
                            // Each JSON list is built from the response's JSON list together with
                            // the matching bean list, for devices, received devices and products
                            // alike.
                            homeDetail.setDeviceJsonList(DeviceJsonUtils.buildJsonList(response.getDeviceJsonList(),
                                    response.getDevices()));
                            homeDetail.setReceivedDeviceJsonList(DeviceJsonUtils.buildJsonList(response.getReceivedDeviceJosnList(),
                                    response.getReceivedDevices()));
                            homeDetail.setProductJsonList(DeviceJsonUtils.buildJsonList(response.getProductJsonList(),
                                    response.getProducts()));
                            // Normalization is applied to the device lists of the finished bean,
                            // after every setter has run.
                            DeviceJsonUtils.normalizeDevices(homeDetail.getDevices());
                            DeviceJsonUtils.normalizeDevices(homeDetail.getReceivedDevices());
                        }
                    } else {
                        homeDetail = null;
                    }
                    callback.onSuccess(homeDetail);
                }
                break;
            }
            case 6: {
                ApiReturn dataList = (ApiReturn) result;
                if (callback != null) {
                    callback.onSuccess(((HomeDetailResponseBean) dataList.getResult()));
                }
                break;
            }
            case 7: {
                ApiReturn dataList1 = (ApiReturn) result;
                if (callback != null) {
                    // A null ApiReturn yields null rather than throwing; otherwise the payload
                    // must be a Long or null.
                    callback.onSuccess(dataList1 != null ? (Long) dataList1.getResult() : null);
                }
                break;
            }
            case 8: {
                ApiReturn dataList2 = (ApiReturn) result;
                if (callback != null) {
                    callback.onSuccess(dataList2 != null ? (List) dataList2.getResult() : null);
                }
                break;
            }
            // Covers indexes outside 0 to 8 and matches case 8: a null ApiReturn yields null,
            // otherwise the payload must be a List.
            default: {

                ApiReturn dataList = (ApiReturn) result;
                if (callback != null) {
                    callback.onSuccess(dataList != null ? (List) dataList.getResult() : null);
                }
            }
        }
    }

}
