/*
 * Caches, per home, a list of relation entities as gzip-compressed JSON in a file under the app's
 * files directory, and reads it back. Both methods build the same path from homeId, so a list
 * saved for one home is only restored for that same id. Each call launches its own coroutine on
 * AppDispatchers.background and returns at once, so a restore started right after a save is not
 * ordered after its write.
 */
package com.zenreno.smart.sdk

import com.alibaba.fastjson.JSON
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.RrTuyaDeviceHomeRelationEntity
import coroutines.AppDispatchers
import coroutines.AppScope
import helper.ActivityStateHelper
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class RRHomeModel {
    /**
     * Results arrive only through the callback: onError(-1, "") when no file exists for this home,
     * onError(-1, message) when reading, unzipping or parsing throws, and onSuccess with the
     * parsed list otherwise.
     */
    fun restoreTuyaRelation(
        homeId: Long,
        callback: ICallback<List<RrTuyaDeviceHomeRelationEntity>>
    ) {
        AppScope.instance.launch(AppDispatchers.background) {
            val cachePath = "${ActivityStateHelper.getContext().filesDir.absolutePath}${File.separator}rr_cache"
            val filePath = File(cachePath, "rr_tuya_room_relation_$homeId")
            if (filePath.isFile) {
                try {
                    GZIPInputStream(filePath.inputStream().buffered()).use {
                        val buf = ByteArray(2048)
                        var len: Int
                        val out = ByteArrayOutputStream(2048)
                        // Copies the decompressed bytes in 2048-byte chunks until read returns -1,
                        // so the whole JSON text is held in memory before parsing.
                        while (it.read(buf).also { len = it } != -1) {
                            out.write(buf, 0, len)
                        }
                        callback.onSuccess(
                            JSON.parseArray(
                                out.toString(),
                                RrTuyaDeviceHomeRelationEntity::class.java
                            )
                        )
                    }
                } catch (e: Exception) {
                    callback.onError(-1, e.toString())
                }
            } else {
                callback.onError(-1, "")
            }
        }
    }

    fun saveTuyaRoomRelation(
        homeId: Long,
        list: List<RrTuyaDeviceHomeRelationEntity>?
    ) {
        AppScope.instance.launch(AppDispatchers.background) {
            val cachePath = "${ActivityStateHelper.getContext().filesDir.absolutePath}${File.separator}rr_cache"
            val filePath = File(cachePath, "rr_tuya_room_relation_$homeId")
            try {
                // The old file is removed and the stream recreates it; mkdirs covers the first
                // save, when rr_cache does not yet exist. Failures are only printed and are not
                // reported to the caller.
                if (filePath.exists()) {
                    filePath.delete()
                }
                filePath.parentFile?.mkdirs()

                GZIPOutputStream(filePath.outputStream().buffered()).use {
                    // A null list still leaves a file, holding a gzip stream with no JSON in it.
                    if (list != null) {
                        it.write(JSON.toJSONBytes(list.toTypedArray()))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
