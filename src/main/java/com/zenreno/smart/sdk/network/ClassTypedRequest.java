/*
 * Parses a successful reply by passing the class and the key given at construction to
 * EntryPointAccessor.parseByKey. The result then goes to the listener through BaseRequest's normal
 * delivery.
 */
package com.zenreno.smart.sdk.network;

import entrypoint.EntryPointAccessor;

/**
 * 通过Class解析Json字串的网络请求。
 * @param <T> 返回的结果要转换成的类型
 */
public final class ClassTypedRequest<T> extends BaseRequest<T> {

    public final Class<T> responseClass;
    public final String responseKey;

    public ClassTypedRequest(NetworkManager hub, ApiRequest request, Business.ResultListener<T> listener, Class<T> clz, String key) {
        super(hub, request, listener);
        responseClass = clz;
        responseKey = key;
    }

    @Override
    public final T parseResponse(BizResponse data) {
        return EntryPointAccessor.parseByKey(data, responseClass, responseKey);
    }
}
