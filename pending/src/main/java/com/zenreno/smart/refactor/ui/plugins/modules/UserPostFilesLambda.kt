/*
 * Builds a multipart upload for userRepo. Each parameter becomes a text request body, and each
 * file becomes a form part under its map key, named with a random UUID plus its original
 * extension. Each collection is null when its input is null and empty when its input is empty.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.zenreno.smart.sdk.network.FileRequestBody
import com.zenreno.smart.sdk.network.UploadFile
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

internal class UserPostFilesLambda(
    private val bridge: HttpModuleImpl,
    private val path: String,
    private val params: HashMap<String, Any?>?,
    private val files: Map<String, List<UploadFile>>?,
) {
    suspend operator fun invoke(): Result<String> {
        // Every value is turned into text with toString, so a null value is sent as the text
        // "null".
        val paramsMap = params?.let {
            hashMapOf<String, RequestBody>().also { map ->
                it.map { (key, value) ->
                    map[key] = value.toString().toRequestBody()
                }
            }
        }
        val fileMap = files?.let {
            arrayListOf<MultipartBody.Part>().also { list ->
                for ((key, fileList) in files) {
                    for (file in fileList) {
                        // Keep the file's extension for the upload name, defaulting to ".jpg"
                        var apiName: String =
                            file.apiName.split(regex = Regex("\\.")).dropLastWhile { it.isEmpty() }.let { l ->
                                if (l.size > 1)
                                    // For example, "scan.PNG" splits into ["scan","PNG"] and gives
                                    // ".PNG". "a.b." loses its trailing empty piece and gives
                                    // ".b". "photo" has only one piece, so it falls back to
                                    // ".jpg".
                                    return@let "." + l.last()
                                return@let ".jpg"
                            }
                        val multipartBody = MultipartBody.Part.createFormData(
                            key,
                            UUID.randomUUID().toString() + apiName,
                            FileRequestBody(file)
                        )
                        // All files listed under one key share that key as their form field name,
                        // so a key can produce several parts.
                        list.add(multipartBody)
                    }
                }
            }
        }
        return bridge.userRepo.postMultiPart(path, paramsMap, fileMap)
    }
}
