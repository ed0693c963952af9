/*
 * Decodes a marketing ad's picture file into a bitmap; the result is null when the file cannot be
 * decoded.
 */
package com.zenreno.smart.refactor.ui.splash

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zenreno.smart.refactor.data.models.MarketingBean
import com.zenreno.smart.refactor.data.models.getAdPicPath

internal fun SplashViewModel.decodeAdBitmap(targetAd: MarketingBean): Bitmap? {
    return BitmapFactory.decodeFile(targetAd.getAdPicPath())
}
