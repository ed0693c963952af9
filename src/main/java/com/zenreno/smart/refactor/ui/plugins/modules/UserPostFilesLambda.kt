/*
 * Builds a multipart POST for primaryRepo. Non-null parameters become text bodies with no media
 * type. Each upload becomes a part under its map key, with a random UUID filename plus an
 * extension taken from its path. A null input leaves the matching collection null.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.zenreno.smart.sdk.network.FileRequestBody
import com.zenreno.smart.sdk.network.UploadFile
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

class UserPostFilesLambda(
    private val module: RRPluginHttpRequests,
    private val path: String,
    private val params: HashMap<String, Any?>?,
    private val files: Map<String, List<UploadFile>>?,
) {
    suspend operator fun invoke(): Result<String>{
        var requestParams: HashMap<String, RequestBody>? = null
        val parameter = params
        if (parameter != null) {
            requestParams = hashMapOf()
            // Entries whose value is null are skipped, so they are left out of the request
            // entirely.
            parameter.forEach { (key, value) ->
                if (value != null) requestParams!![key] = value.toString().toRequestBody(null)
            }
        }

        var requestFilePanel: ArrayList<MultipartBody.Part>? = null
        val filePanel = files
        if (filePanel != null) {
            requestFilePanel = arrayListOf()
            filePanel.forEach {
                it.value.forEach { uploadInfo ->
                    val path = (uploadInfo.filePath ?: uploadInfo.fileUri?.lastPathSegment.orEmpty()).split('.')
                    // The name comes from filePath, otherwise from the URI's last path segment,
                    // otherwise it is empty. Trailing empty pieces are trimmed: "a.png." gives
                    // index 1 and keeps ["a","png"], while "" gives -1 and an empty list.
                    val suffix = path.indexOfLast {
                        it.isNotEmpty()
                    }
                    val finalPath = if (suffix >= 0) {
                        path.take(suffix + 1)
                    } else {
                        listOf()
                    }

                    // A dot inside a directory name does not count as an extension.
                    // "/dir.v2/photo" ends in "v2/photo", which contains '/', so ".jpg" is used;
                    // "/sdcard/a.png" gives ".png".
                    val extension = if (finalPath.size > 1 && !finalPath.last().contains('/')) {
                        ".${finalPath.last()}"

                    } else {
                        // Fallback: default the extension to jpg when the path has none
                        ".jpg"
                    }
                    val part = MultipartBody.Part.createFormData(
                        name = it.key,
                        filename = UUID.randomUUID().toString() + extension,
                        body = FileRequestBody(uploadInfo)
                    )
                    requestFilePanel.add(part)
                }

            }
        }
        // The loop's local path shadows the field only inside the lambda, so here path is the
        // request path again.
        return module.primaryRepo.postMultiPart(path, requestParams, requestFilePanel)
    }
}
