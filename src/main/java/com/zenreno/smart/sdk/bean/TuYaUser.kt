/*
 * Java-serializable pair of nullable tuyaname and tuyapwd, both null until set.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class TuYaUser:Serializable{
    var tuyaname: String? = null
    var tuyapwd: String? = null
}
