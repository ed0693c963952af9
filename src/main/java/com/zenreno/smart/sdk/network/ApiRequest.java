/*
 * Holds everything BaseRequest.run needs to build one HTTP call: the URL parts, method, body type,
 * parameters, headers, files and token. Process-wide values (user agent, app version, client id)
 * live in static fields and are copied into the headers map when each request is constructed.
 * Those statics must therefore be set before any request is created, because later changes do not
 * reach requests that already exist. defaultHeaders rebuilds the same header set for Retrofit
 * calls, which TokenInterceptor uses.
 */
package com.zenreno.smart.sdk.network;

import android.os.Build;

import com.zenreno.smart.sdk.SdkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ApiRequest implements HttpRequest {

    /**
     * Copied into each new request's header_appversion and into every defaultHeaders map, so it is
     * read at construction time rather than at send time.
     */
    public static String appVersion;

    public static String clientId;

    public static String userAgent;

    /**
     * Computed once when the class is initialized, and used as header_clientid whenever clientId
     * is still null.
     */
    public static final String defaultClientId = com.zenreno.internal.common.util.ClickListener2.randomString(16);

    /**
     * Joined to apiPrefix and apiPath by plain concatenation, so the separators must already be
     * present: "host" + "/api/v1/" + "login" gives "host/api/v1/login".
     */
    public String baseUrl;

    /** The sign key last fetched (key/sign) and the nonce it was asked with: a signed request's X-MERCY-K and X-MERCY-KS. */
    public static String sessionToken = "";

    public static String sessionSecret = "";

    /**
     * 接口头
     */
    public String apiPrefix = "/api/v1/";

    /**
     * 请求路径
     */
    public final String apiPath;
    /**
     * When true, BaseRequest.run fails at once with code 2010 if token is empty, and otherwise
     * sends token as the Authorization header. When false, the token is ignored.
     */
    public boolean requireSession = true;

    /**
     * 请求参数
     */
    public final HashMap<String, Object> bodyParams = new HashMap<>();

    /** The older SDK's name for bodyParams (the feedback requests). */
    public final HashMap<String, Object> params = bodyParams;

    /**
     * 请求头
     */
    public final HashMap<String, String> headers = new HashMap<>();

    /**
     * Maps a form field name to the files sent under it. These files are used only when body is
     * "multipart".
     */
    public final HashMap<String, List<UploadFile>> files = new HashMap<>();

    /**
     * Authorization token
     */
    public String token;

    /**
     * 请求方式
     */
    public String method = "post";

    /**
     * 请求体类型
     */
    public String body;

    /**
     * Always empty. BaseRequest sends it as the JSON body when bodyParams has no entries, so such
     * a request posts an empty JSON string.
     */
    public final String rawBody = "";

    /**
     * Snapshots the static header values at this moment. Setting appVersion, clientId or userAgent
     * afterwards does not change this request's headers.
     */
    public ApiRequest(String apiPath) {
        this.apiPath = apiPath;
        headers.put("User-Agent",userAgent);
        headers.put("header_appversion", appVersion);

        if(clientId == null){
            headers.put("header_clientid",defaultClientId);
        }else {
            headers.put("header_clientid",clientId);
        }

        headers.put("header_clientlang", SdkUtils.getUserAgent());
        headers.put("header_phonemodel",Build.MODEL);
        headers.put("header_phonesystem","Android");
        // Both sign headers start as empty strings, and BaseRequest.run copies them into the call
        // along with every other entry of headers.
        headers.put("X-MERCY-K","");
        headers.put("X-MERCY-KS","");
    }

    /**
     * Takes the value first and the key second, which is the reverse of Map.put.
     */
    public final void putBodyParam(Object value, String key) {
        bodyParams.put(key, value);
    }

    /** The older SDK's name for putBodyParam (the feedback requests). */
    public final void addParam(Object value, String key) {
        putBodyParam(value, key);
    }

    /**
     * Returns a new map on each call, built with an instance initializer inside an anonymous
     * HashMap subclass. It holds the same entries as the constructor, minus the two X-MERCY
     * headers.
     */
    public static Map<String, String> defaultHeaders() {

        return new HashMap<String , String>(){
            {
                put("User-Agent",userAgent);
                put("header_appversion", appVersion);
                if(clientId == null){
                    put("header_clientid",defaultClientId);
                }else {
                    put("header_clientid",clientId);
                }
                put("header_clientlang", SdkUtils.getUserAgent());
                put("header_phonemodel",Build.MODEL);
                put("header_phonesystem","Android");
            }
        };
    }

}
