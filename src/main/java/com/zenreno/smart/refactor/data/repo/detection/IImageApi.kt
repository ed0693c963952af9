/*
 * Retrofit declaration of three image description endpoints. Each is a suspending POST that sends
 * its request object as the body and returns the decoded response. ImageRepository calls them on
 * its dispatcher and wraps each outcome in a Result.
 */
package com.zenreno.smart.refactor.data.repo.detection

import com.zenreno.smart.refactor.data.models.DescContentRequest
import com.zenreno.smart.refactor.data.models.DescContentResponse
import com.zenreno.smart.refactor.data.models.DescPreRequest
import com.zenreno.smart.refactor.data.models.DescPreResponse
import com.zenreno.smart.refactor.data.models.ImageTranslateRequest
import com.zenreno.smart.refactor.data.models.ImageTranslateResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface IImageApi {
    @POST("/api/v1/image/desc/pre")
    suspend fun requestDescPre(@Body req: DescPreRequest): DescPreResponse

    @POST("/api/v1/image/desc/content")
    suspend fun requestDescContent(@Body req: DescContentRequest): DescContentResponse

    @POST("/api/v1/image/desc/translation")
    suspend fun translateImage(@Body req: ImageTranslateRequest): ImageTranslateResponse
}
