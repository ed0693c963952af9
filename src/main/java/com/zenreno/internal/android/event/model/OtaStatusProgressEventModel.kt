/*
 * Pairs a fastjson JSONObject progress payload with the did string it belongs to.
 */
package com.zenreno.internal.android.event.model

import com.alibaba.fastjson.JSONObject

data class OtaStatusProgressEventModel (val data: JSONObject, val did: String)
