package com.zenreno.smart.refactor.data.repo.detection

import com.zenreno.smart.refactor.data.models.DescContentRequest
import com.zenreno.smart.refactor.data.models.DescPreRequest
import com.zenreno.smart.refactor.data.models.ImageTranslateContent
import com.zenreno.smart.refactor.data.models.ImageTranslateRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Each call runs on the injected dispatcher and returns a Result. Network or parsing errors come
 * back as a failure instead of being thrown, so callers must check it.
 */
class ImageRepository(
    private val api: IImageApi,
    private val dispatcher: CoroutineDispatcher
) {
    // 获取预处理 URL
    suspend fun getPreUrl(objectName: String) = withContext(dispatcher) {
        runCatching { api.requestDescPre(DescPreRequest(objectName)) }
    }

    // 获取图片描述内容
    suspend fun getDescContent(url: String) = withContext(dispatcher) {
        runCatching { api.requestDescContent(DescContentRequest(url)) }
    }

    // 发起翻译请求
    suspend fun translateContent(url: String, content: ImageTranslateContent) = withContext(dispatcher) {
        runCatching { api.translateImage(ImageTranslateRequest(url, content)) }
    }
}
