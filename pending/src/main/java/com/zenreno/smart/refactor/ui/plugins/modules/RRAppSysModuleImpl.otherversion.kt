package com.zenreno.smart.refactor.ui.plugins.modules

// Members of another version of RRAppSysModuleImpl (its .2 file) that answer a (found, text) pair, which
// RRAppSysModule would hand the plugin as it is and the bridge cannot pass; the built class keeps the first commit's. Moved here verbatim.

    suspend fun getImagePreUrl(key: String): Result<Pair<Boolean, String?>> {
        return try {
            withContext(dispatcher) {
                val imageMap = detectionRepo.getImagePreUrl(key)
                Result.success(Pair(true, imageMap))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logThrowable("rrRunCatching", e)
            }
            GeneralUtils.toFailure(e, "rrRunCatching", e)
        }
    }

    suspend fun translateContentRes(
        key: String,
        arguments: ReadableMap
    ): Result<Pair<Boolean, String?>> {
        return try {
            withContext(dispatcher) {
                // A null resource skips substitution and yields Pair(false, null).
                val res = pluginRepo.getImageContentRes(key)?.let { value ->
                    var rst = value
                    //遍历所有占位符
                    arguments?.getAllEntries()?.forEach { entry: Pair<String, Any> ->
                        if (entry.second is ReadableMap) {
                            // This key shadows the method parameter and names the placeholder.
                            val key = entry.first
                            val value = entry.second
                            // 只有map需要多语言传递
                            (value as ReadableMap).toTranslateText()?.let {
                                // Placeholders are the literal "${name}", so "Hi ${user}" with a
                                // map under "user" becomes "Hi " plus its translated text. If
                                // toTranslateText returns null, the placeholder stays.
                                rst = rst?.replace("\${$key}", it)
                            }
                        }

                    }
                    rst
                }
                // Unlike the other getters, the flag is false when the result is empty or missing.
                Result.success(Pair(res?.isNotEmpty() ?: false, res))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logThrowable("rrRunCatching", e)
            }
            GeneralUtils.toFailure(e, "rrRunCatching", e)
        }
    }
