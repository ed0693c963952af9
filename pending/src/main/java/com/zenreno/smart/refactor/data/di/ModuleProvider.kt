/*
 * Maps an integer index to an object built when invoked. Indices 0 to 2 call the
 * androidx.datastore.preferences helper with the names IMPORTANT, MISC and PLUGIN, and 3 to 5 load
 * drawables by resource id. Index 6 builds a coil.disk object under the app cache directory, and
 * any other index builds a ContextBuilder. The class keeps only context and index, so each invoke
 * calls its factory again.
 */
package com.zenreno.smart.refactor.data.di

import android.content.Context
import android.os.StatFs
import builder.ContextBuilder
import drawable.DrawableLoader
import kotlinx.coroutines.o00000O
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import scheduling.BackgroundDispatcher

private const val CACHE_DIR_NAME = "zendesk_lorlavex_image_cache"
/**
 * Clamp bounds, in bytes, for a computed cache size; for example, a computed 5000000 is raised to
 * 10485760.
 */
private const val MIN_DISK_CACHE_SIZE = 10485760L
private const val MAX_DISK_CACHE_SIZE = 262144000L

class ModuleProvider(val context: Context, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> androidx.datastore.preferences.OooO00o_2.OooO0O0(context, "IMPORTANT")
            1 -> androidx.datastore.preferences.OooO00o_2.OooO0O0(context, "MISC")
            2 -> androidx.datastore.preferences.OooO00o_2.OooO0O0(context, "PLUGIN")
            3 -> DrawableLoader.load(context, 2131232032)
            4 -> DrawableLoader.load(context, 2131232032)
            5 -> DrawableLoader.load(context, 2131232033)
            6 -> {
                val cacheDir = context.cacheDir
                val directory = kotlin.io.OooOOO_2.Oooo0o(cacheDir, CACHE_DIR_NAME)
                val cacheDirectory = directory.toOkioPath()
                // The sized branch would take a fraction of the volume's total bytes from StatFs
                // and clamp it to the bounds above. With the fraction at 0.0, the fixed 20000000
                // bytes is used instead.
                val diskCacheMaxSize =
                    if (0.0 > 0.0) {
                        try {
                            val directory = cacheDirectory.toFile().apply { mkdir() }
                            val stats = StatFs(directory.absolutePath)
                            val size =  (0.0 * stats.blockCountLong * stats.blockSizeLong).toLong()
                            size.coerceIn(MIN_DISK_CACHE_SIZE, MAX_DISK_CACHE_SIZE)
                        } catch (_: Exception) {
                            // If the directory can't be created or queried, the minimum size is
                            // used.
                            MIN_DISK_CACHE_SIZE
                        }
                    } else {
                        20000000L
                    }
                cacheDirectory
                    ?.let {
                        // Receives the chosen size, the background dispatcher, the system file
                        // system and the cache path.
                        coil.disk.OooOOO_2(
                            diskCacheMaxSize,
                            BackgroundDispatcher.INSTANCE,
                            FileSystem.SYSTEM,
                            it
                        )
                    }
                    ?: run {
                        o00000O.OooOO0O("directory == null")
                        null
                    }
            }
            else -> ContextBuilder(context).build()
        }
    }
}
