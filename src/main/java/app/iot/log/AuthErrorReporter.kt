/*
 * Collects signing-time diagnostics for a failed authenticated request and emits them twice: once
 * as a single space-separated log line and once as a tracker event with the same keys.
 * reportAuthError takes the request ts from the authorization text with tsPattern and the response
 * time from resolveTimestamp. It reads signing values from the TimeSkewSnapshot and computes
 * seconds since loginNanos, which callers must set from System.nanoTime() for that field to be
 * filled. Any failure while reporting is logged and swallowed.
 */
package app.iot.log

import androidx.camera.core.impl.utils.AndroidLog
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import tracking.TrackerHolder

object AuthErrorReporter {
  // System.nanoTime() reference for after_login_elapsed_sec; 0 means unset.
  @Volatile
  var loginNanos: Long = 0L

  // Extracts the ts value from the authorization text.
  val tsPattern =
    Regex("(?:^|[,\\s])ts\\s*=\\s*\"?(\\d+)\"?", RegexOption.IGNORE_CASE)

  @JvmStatic
  fun reportAuthError(
    source: String?,
    path: String,
    host: String,
    authorization: String?,
    skew: TimeSkewSnapshot?,
    ts: String?,
    dateRaw: String?,
    httpStatus: Int,
    bizCode: String,
    msg: String,
  ) {
    try {
      // Newlines become spaces so the separator class can match. For example, `alg=x, ts="42"`
      // gives "42", while `xts=42`, null, blank or no match gives "".
      val reqTs = authorization?.takeIf {
        it.isNotBlank()
      }?.replace('\n', ' ')?.replace('\r', ' ')
        ?.trim()?.let { tsPattern.find(it)?.groupValues?.get(1) } ?: ""
      val respTs = resolveTimestamp(ts, dateRaw)
      // Zero or negative seconds count as unset and are reported as "".
      val signLocalTs = skew?.localSignTsSec?.takeIf {
        it > 0
      }?.toString() ?: ""
      val signReqTs = skew?.adjustedReqTsSec?.takeIf {
        it > 0
      }?.toString() ?: ""
      // A delta is reported only when a snapshot exists and its delta is initialized; otherwise
      // the field is "".
      val signTsDeltaSec =
        if (skew == null) {
          reqTs.toLongOrNull()
          ""
        } else if (skew.isDeltaInitialized) skew.tsDeltaSec.toString() else ""
      val deltaInitialized = skew?.isDeltaInitialized?.toString() ?: ""
      val nowNanos = System.nanoTime()
      val baseNanos = loginNanos
      // Integer division truncates, so 2,900,000,000 ns becomes "2". An unset base of 0, or a
      // clock reading below the base, gives "".
      val afterLoginElapsedSec =
        if (baseNanos > 0 && nowNanos >= baseNanos) ((nowNanos - baseNanos) / 1_000_000_000L).toString() else ""

      val params = mapOf(
        "source" to source,
        "path" to path,
        "host" to host,
        "http_status" to httpStatus.toString(),
        "biz_code" to bizCode,
        "msg" to msg,
        "req_ts" to reqTs,
        "resp_ts" to respTs,
        "sign_local_ts" to signLocalTs,
        "sign_req_ts" to signReqTs,
        "sign_ts_delta_sec" to signTsDeltaSec,
        "delta_initialized" to deltaInitialized,
        "after_login_elapsed_sec" to afterLoginElapsedSec,
      )
      StringBuilder().apply {
        append("source=").append(source)
        append(" path=").append(path)
        append(" host=").append(host)
        append(" http_status=").append(httpStatus)
        append(" biz_code=").append(bizCode)
        append(" msg=").append(msg)
        append(" req_ts=").append(reqTs)
        append(" resp_ts=").append(respTs)
        append(" sign_local_ts=").append(signLocalTs)
        append(" sign_req_ts=").append(signReqTs)
        append(" sign_ts_delta_sec=").append(signTsDeltaSec)
        append(" delta_initialized=").append(deltaInitialized)
        append(" after_login_elapsed_sec=").append(afterLoginElapsedSec)
      }.let { AndroidLog.error("IotAuthErr", it.toString()) }

      // With no tracker held, only the log line above is emitted.
      TrackerHolder.tracker?.reportEvent("IotAuthErr", "IotAuthErrTrigger", params, true)
    } catch (err: Throwable) {
      AndroidLog.error("IotAuthErr", "report failed", err)
    }
  }

  // Prefers an explicit ts; otherwise converts an HTTP date to epoch seconds.
  fun resolveTimestamp(ts: String?, dateRaw: String?): String {
    // An explicit ts wins over the Date header and is returned trimmed.
    if (!ts.isNullOrBlank()) return ts.trim()
    if (dateRaw.isNullOrBlank()) return ""
    // A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
    val fmt = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
    fmt.timeZone = TimeZone.getTimeZone("GMT")
    return try {
      val time = fmt.parse(dateRaw)?.time ?: 0L
      // Milliseconds are truncated to seconds, so 1500 gives "1". A parse result at or before the
      // epoch gives "", and so does unparseable text.
      if (time > 0L) (time / 1000).toString() else ""
    } catch (e: Exception) {
      ""
    }
  }
}
