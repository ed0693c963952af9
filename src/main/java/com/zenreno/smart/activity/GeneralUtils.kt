/*
 * Static helpers that keep no state and are called independently. Most build a string by
 * concatenation or StringBuilder appends and pass it, with a tag the caller chooses, to Logger2 at
 * warning, info, message or error level. The others close or release a resource, derive a child
 * FqName, put two entries into a map, or report an event to TrackHelper. One logs a throwable's
 * stack trace and returns a failed Result. The top-level logMessage forwards to the object's
 * method of the same shape.
 */
package com.zenreno.smart.activity

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import java.security.Key
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.Result
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import app.logging.Logger2
import okio.Path
import com.zenreno.smart.sdk.track.TrackHelper

object GeneralUtils {
    @JvmStatic
    fun logMessageWithTwo(prefix: String, middle: String, suffix: String, tag: String) {
        Logger2.logWarning(tag, prefix + middle + suffix)
    }

    @JvmStatic
    fun appendKeyClass(key: Key, sb: StringBuilder, colon: String): String {
        sb.append(key.javaClass)
        sb.append(colon)
        return sb.toString()
    }

    @JvmStatic
    @Throws(Exception::class)
    fun closeResource(resource: AutoCloseable?) {
        if (resource is AutoCloseable) {
            resource.close()
            return
        }
        if (resource is ExecutorService) {
            val common = ForkJoinPool.commonPool()
            // The shared common pool and executors that have already terminated are left
            // untouched.
            if (resource !== common && !resource.isTerminated) {
                resource.shutdown()
                var interrupted = false
                var terminated = false
                // Waits in one-day slices until termination. The first interrupt switches to
                // shutdownNow and later ones are swallowed. The interrupt flag is set again on the
                // thread before returning, so callers still see it.
                while (!terminated) {
                    try {
                        terminated = resource.awaitTermination(1L, TimeUnit.DAYS)
                    } catch (_: InterruptedException) {
                        if (!interrupted) {
                            resource.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
            return
        }
        if (resource is TypedArray) {
            resource.recycle()
            return
        }
        if (resource is MediaMetadataRetriever) {
            resource.release()
            return
        }
        if (resource is MediaDrm) {
            resource.release()
            return
        }
        okio.OooO00o_2.OooO0o0()
    }

    @JvmStatic
    fun checkNotNullFour(a: String, b: String, c: String, d: String) {
        // Non-null parameters are checked on entry.
    }

    @JvmStatic
    fun appendPath(path: Path, separator: String): String {
        // The separator comes first in the result: a path a/b with "/" gives "/a/b".
        return StringBuilder(separator).append(path).toString()
    }

    @JvmStatic
    @JvmName("logAndFail")
    fun <T> logAndFail(error: Throwable, tag: String, failure: Throwable): Result<T> {
        Logger2.logError(tag, error.stackTraceToString())
        return Result.failure(failure)
    }

    @JvmStatic
    fun newBuilderWithMarker(prefix: String, marker: TypeConstructorMarker, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(marker).append(suffix)
    }

    @JvmStatic
    fun childFqName(name: String, parent: FqName): FqName {
        val n = Name.identifier(name)
        return parent.child(n)
    }

    @JvmStatic
    fun trackEvent(event: String, category: String, track: Boolean) {
        // Each call sends a new, empty property map.
        TrackHelper.trackActProps(event, category, HashMap(), track)
    }

    @JvmStatic
    fun logMessage(a: String, b: String?, tag: String) {
        Logger2.logMessage(tag, a + b)
    }

    @JvmStatic
    fun logError(prefix: String, message: String?, tag: String) {
        Logger2.logError(tag, prefix + message)
    }

    @JvmStatic
    fun logError(a: String, b: String?, c: String, d: String?, tag: String) {
        Logger2.logError(tag, a + b + c + d)
    }

    @JvmStatic
    fun logIndexed(index: Int, prefix: String, tag: String) {
        // With index 3 and prefix "item ", the info line reads "item 3".
        Logger2.logInfo(tag, StringBuilder(prefix).append(index).toString())
    }

    @JvmStatic
    fun logAppendedInt(value: Int, tag: String, sb: StringBuilder) {
        // Appends into the caller's builder, so the builder still holds the number after the call.
        sb.append(value)
        androidx.camera.core.impl.utils.AndroidLog.error(tag, sb.toString())
    }

    @JvmStatic
    fun putTwo(key: Int, map: HashMap<Any, Any>, value: String, key2: Int, value2: String) {
        // Keys are boxed Ints; if key equals key2, value2 replaces value.
        map[key] = value
        map[key2] = value2
    }

    @JvmStatic
    fun appendKotlinClassName(ref: ReflectionFactory, cls: Class<*>, sb: StringBuilder): String {
        sb.append(ref.getOrCreateKotlinClass(cls))
        return sb.toString()
    }

    @JvmStatic
    fun concatFour(a: String, b: String, c: String, d: String): String {
        return a + b + c + d
    }

    @JvmStatic
    fun concatWithList(prefix: String, suffix: String, list: List<*>): String {
        // The list is rendered by its toString, so "n=", ";" and [1, 2] give "n=[1, 2];".
        return StringBuilder(prefix).append(list).append(suffix).toString()
    }

    @JvmStatic
    fun appendFour(builder: StringBuilder, a: String, b: String, c: String, d: String): String {
        // Changes the given builder and returns all of its content, not just the four strings.
        builder.append(a)
        builder.append(b)
        builder.append(c)
        builder.append(d)
        return builder.toString()
    }

    @JvmStatic
    fun logWarningIndexed(index: Int, prefix: String, tag: String) {
        Logger2.logWarning(tag, StringBuilder(prefix).append(index).toString())
    }

    @JvmStatic
    fun logBoolean(prefix: String, value: Boolean, tag: String) {
        Logger2.logWarning(tag, StringBuilder(prefix).append(value).toString())
    }

    @JvmStatic
    fun logMessageWithThree(a: String, b: String, c: String, suffix: String, tag: String) {
        Logger2.logMessage(tag, a + b + c + suffix)
    }

    @JvmStatic
    fun logWithCount(count: Int, prefix: String, tag: String) {
        Logger2.logMessage(tag, prefix + count)
    }

    @JvmStatic
    fun logJoined(a: String, b: String, c: String, tag: String) {
        Logger2.logMessage(tag, a + b + c)
    }
}

fun logMessage(a: String, b: String?, tag: String) = GeneralUtils.logMessage(a, b, tag)
