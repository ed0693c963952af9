package com.zenreno.smart.activity

/** Request codes of the web container's permission requests. */
object RequestConstants {
    const val REQUEST_CODE = 100
}
