package app.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

import mqtt.dedup.ProductCache;

/**
 * JSON lists for the SDK beans: the raw JSON list when the response kept one, else the typed
 * beans written back to JSON objects, in list order.
 */
public final class DeviceJsonUtils {

    private DeviceJsonUtils() {
    }

    public static List<JSONObject> buildJsonList(List<JSONObject> jsonList, List<?> beans) {
        if (jsonList != null) {
            return jsonList;
        }
        List<JSONObject> result = new ArrayList<>();
        if (beans != null) {
            for (Object bean : beans) {
                result.add((JSONObject) JSON.toJSON(bean));
            }
        }
        return result;
    }

    /** Gives each device without a product bean the cached product of its product id. */
    public static void normalizeDevices(List<DeviceBean> devices) {
        if (devices == null) {
            return;
        }
        for (DeviceBean device : devices) {
            String productId = device.getProductId();
            if (device.getProductBean() == null && productId != null) {
                ProductBean product = ProductCache.getInstance().products.get(productId);
                if (product != null) {
                    device.setProductBean(product);
                }
            }
        }
    }
}
