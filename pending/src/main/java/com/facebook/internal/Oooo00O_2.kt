/*
 * Handles a Graph reply for one access token: an error goes to the callback's OooO0oO, while a
 * JSON body is first cached under that token in OooOooo_2.OooO00o and then passed to OooO0o.
 */
package com.facebook.internal

import com.facebook.GraphRequest
import com.facebook.Oooo000_2

class Oooo00O_2(
    val callback: Utility.GraphMeRequestWithCacheCallback,
    val accessToken: String
) : GraphRequest.Callback {
    override fun OooO00o(response: Oooo000_2) {
        val error = response.OooO0OO
        if (error != null) {
            this.callback.OooO0oO(error.o00oO0O)
        } else {
            val jSONObject =
                checkNotNull(response.OooO0Oo)
            OooOooo_2.OooO00o.put(this.accessToken, jSONObject)
            this.callback.OooO0o(jSONObject)
        }
    }
}
