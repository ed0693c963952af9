/*
 * Resolves each entry of the "media" string array in parameters into a staged URL on a background
 * thread, then, back on the main thread, writes the results into parameters and points the dialog
 * at a rebuilt URL. doInBackground gives each entry one slot in an output array. It fills the slot
 * directly or starts a request whose callback is handed the array, the slot index, this task and a
 * latch. errors is resized alongside output, and onPostExecute reports the first recorded error
 * before checking the result. A null result or any unfilled slot is reported to the dialog as a
 * staging failure.
 */
package com.facebook.internal

import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle

import androidx.camera.core.impl.utils.OooO0Oo_2

import com.facebook.FacebookException
import com.facebook.OooOooO_2

import common.Session
import crashshield.CrashShield

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch

import org.json.JSONArray

/**
 * Stages the "media" entries of [parameters] before the dialog URL is built and loaded.
 */
class PhotoStagingTask(
  dialog: WebDialog,
  action: String,
  parameters: Bundle,
) : AsyncTask<Void, Void, Array<String?>?>() {
  val dialog: WebDialog
  val action: String
  val parameters: Bundle
  /**
   * Starts empty, so onPostExecute's error loop does nothing if doInBackground returns before
   * resizing it.
   */
  var errors: Array<Exception?>

  init {
    this.errors = arrayOfNulls<Exception>(0)
    this.dialog = dialog
    this.action = action
    this.parameters = parameters
  }

  override fun doInBackground(vararg notused: Void): Array<String?>? {
    if (CrashShield.isObjectCrashing(this)) {
      return null
    }
    try {
      // A missing "media" key yields a null result, which onPostExecute reports as a failure.
      val photoUrls = parameters.getStringArray("media") ?: return null
      val output = arrayOfNulls<String>(photoUrls.size)
      errors = arrayOfNulls<Exception>(photoUrls.size)
      // One count per entry; an empty array gives a zero count, so await returns at once with an
      // empty output.
      val error = CountDownLatch(photoUrls.size)
      val requests = ConcurrentLinkedQueue<OooOooO_2>()
      val requestBuilder = Session.current()
      try {
        var cur = 0
        for (url in photoUrls) {
          // Cancellation is checked once per entry; requests already started are cancelled and
          // null is returned.
          if (isCancelled) {
            for (request in requests) {
              request.cancel(true)
            }
            return null
          }
          val uri = Uri.parse(url)
          if (Oooo0_2.OooOooO(uri)) {
            output[cur] = uri.toString()
            error.countDown()
            cur++
          } else {
            val callback =
              Oooo0oO_2(
                output,
                cur,
                this,
                error,
              )
            // The callback gets output and cur, the slot it is responsible for.
            requests.add(OooO0Oo_2.Oooo(requestBuilder, uri, callback).OooO0Oo())
            cur++
          }
        }

        // Waits with no timeout until every entry, inline or requested, has counted down.
        error.await()

        return output
      } catch (e: Exception) {
        // Any failure while waiting, including interruption, cancels every queued request.
        for (request in requests) {
          request.cancel(true)
        }
        return null
      }
    } catch (ex: Throwable) {
      CrashShield.handleThrowable(this, ex)
      return null
    }
  }

  override fun onPostExecute(result: Array<String?>?) {
    val parameters = parameters
    val dialog = dialog
    if (CrashShield.isObjectCrashing(this)) {
      return
    }
    try {
      val progressDialog = dialog.o00o0O
      progressDialog?.dismiss()
      // Errors are checked before result, so a recorded per-entry error wins over the generic
      // message.
      for (i in errors.indices) {
        if (errors[i] != null) {
          dialog.OooO0o0(errors[i]!!)
          return
        }
      }

      if (result == null) {
        dialog.OooO0o0(FacebookException("Failed to stage photos for web dialog"))
        return
      }
      val resultList = listOf<String?>(*result)
      // For example, three entries where the second slot was never filled give [a, null, c], which
      // is rejected.
      if (resultList.contains(null)) {
        dialog.OooO0o0(FacebookException("Failed to stage photos for web dialog"))
        return
      }
      // The staged URLs must be in parameters before the URL is built, so the rebuilt URL carries
      // them.
      Oooo0_2.Oooo0(parameters, JSONArray(resultList))
      val uri =
        Oooo0_2.OooO0O0(
          Oooo0_2.OooOOo0(),
          com.facebook.OooOo0O_2.OooO0Oo() + "/dialog/" + action,
          parameters,
        )
      dialog.url = uri.toString()
      // Half the drawable's intrinsic width plus one, e.g. width 40 gives 21.
      dialog.OooO0o(checkNotNull(dialog.o00ooo).drawable.intrinsicWidth / 2 + 1)
    } catch (th: Throwable) {
      CrashShield.handleThrowable(this, th)
    }
  }
}
