/*
 * Generic response envelope holding an api name, a status, a success flag and a payload of type T.
 */
package com.zenreno.sdk.bean

class ApiReturn<T> {
    var api: String? = null
    var status: String? = null
    /**
     * Starts as false rather than null.
     */
    var success: Boolean? = false
    var result: T? = null
    override fun toString(): String {
        return "ApiReturn{" +
                "api='" + api + '\'' +
                ", status='" + status + '\'' +
                ", success='" + success + '\'' +
                ", result=" + result +
                '}'
    }
}
