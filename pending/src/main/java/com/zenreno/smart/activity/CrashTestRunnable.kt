/*
 * Deliberately crashes the app for testing: index 0 shows a toast and throws NullPointerException
 * on whichever thread runs it, while any other index sleeps three seconds and then throws
 * ArithmeticException from an integer division by zero.
 */
package com.zenreno.smart.activity

import android.widget.Toast
import applog.AppLogger

/**
 * 崩溃测试线程
 * */
class CrashTestRunnable(
    private val activity: DeveloperActivity,
    private val index: Int
) :
    Runnable {
    override fun run() {
        when (index) {
            0 -> {
                //java crash
                Toast.makeText(activity, "主线程crash", Toast.LENGTH_SHORT).show()
                throw NullPointerException()
            }

            else -> {
                try {
                    Thread.sleep(3000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                val b = 1 / 0
                Toast.makeText(activity, "子线程crash", Toast.LENGTH_SHORT).show()
                AppLogger.debug("", "onClick: $b")
            }
        }
    }
}
