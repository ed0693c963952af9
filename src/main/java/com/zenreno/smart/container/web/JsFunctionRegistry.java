/*
 * Static table that maps the method names web pages call through the JS bridge to their handler
 * objects. The map is built once, when the class is first loaded, and every name gets its own
 * handler instance. Callers look up a name; Map.get returns null for a name that is not
 * registered.
 */
package com.zenreno.smart.container.web;

import com.zenreno.smart.container.web.functions.BridgeInfoFunction;
import com.zenreno.smart.container.web.functions.CachedListFunction;
import com.zenreno.smart.container.web.functions.GetLocation;
import com.zenreno.smart.container.web.functions.GetMallTokenV2;
import com.zenreno.smart.container.web.functions.IsRecommendAgree;
import com.zenreno.smart.container.web.functions.MallTabVisibilityFunction;
import com.zenreno.smart.container.web.functions.RequestPermission;
import com.zenreno.smart.container.web.functions.SetRecommendAgree;

import kotlin.Pair;
import java.util.Map;

import kotlin.collections.MapsKt;

public abstract class JsFunctionRegistry {

    public static final Map<String, JsFunction> functionMap;

    static {
        // Some handler classes take an int mode, so one class serves several names.
        // BridgeInfoFunction answers getAppInfo with 0, getStatusBarHeight with 1, getUserInfo
        // with 2 and hasPermission with 3. CachedListFunction serves getDeviceList with 0 and
        // getProductList with 1.
        GetMallTokenV2 getMallTokenV2 = new GetMallTokenV2();
        CachedListFunction deviceListFunction = new CachedListFunction(0);
        CachedListFunction productListFunction = new CachedListFunction(1);
        BridgeInfoFunction bridgeInfoFunction = new BridgeInfoFunction(2);
        BridgeInfoFunction bridgeInfoFunction2 = new BridgeInfoFunction(3);
        IsRecommendAgree isRecommendAgree = new IsRecommendAgree();
        SetRecommendAgree setRecommendAgree = new SetRecommendAgree();
        RequestPermission requestPermission = new RequestPermission();
        MallTabVisibilityFunction mallTabVisibilityFunction = new MallTabVisibilityFunction();
        // If a name appeared twice here, the later pair would replace the earlier one in the map.
        functionMap = MapsKt.mapOf(new Pair[]{
                new Pair("getMallTokenV2", getMallTokenV2),
                new Pair("getDeviceList", deviceListFunction),
                new Pair("getProductList", productListFunction),
                new Pair("getUserInfo", bridgeInfoFunction),
                new Pair("getAppInfo", new BridgeInfoFunction(0)),
                new Pair("isRecommendAgree", isRecommendAgree),
                new Pair("setRecommendAgree", setRecommendAgree),
                new Pair("hasPermission", bridgeInfoFunction2),
                new Pair("requestPermission", requestPermission),
                new Pair("getLocation", new GetLocation()),
                new Pair("setBottomNavBarVisible", mallTabVisibilityFunction),
                new Pair("getStatusBarHeight", new BridgeInfoFunction(1))
        });
    }
}
