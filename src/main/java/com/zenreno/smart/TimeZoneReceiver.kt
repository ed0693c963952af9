/*
 * On each broadcast, looks up the TimeZone named by the intent's "time-zone" extra and reads
 * ActivityDisplayUtil.activities.
 */
package com.zenreno.smart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.TimeZone

class TimeZoneReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        TimeZone.getTimeZone(intent.getStringExtra("time-zone"))
        ActivityDisplayUtil.activities
    }
}
