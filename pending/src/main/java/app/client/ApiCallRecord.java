/*
 * Immutable record pairing an API call with its integer id and the callback object; every field is
 * set once by the constructor.
 */
package app.client;

import com.google.android.gms.common.api.OooO0o_2;

public final class ApiCallRecord {
    public final BaseApiCall apiCall;
    public final int id;
    public final OooO0o_2 callback;

    public ApiCallRecord(BaseApiCall baseApiCall, int i, OooO0o_2 callback) {
        this.apiCall = baseApiCall;
        this.id = i;
        this.callback = callback;
    }
}
