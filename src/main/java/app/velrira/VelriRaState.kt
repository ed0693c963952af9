package app.velrira

import android.text.Spanned
import androidx.annotation.ColorInt
import zendesk.ui.android.common.buttonbanner.ButtonBannerViewType

/**
 * Button Banner State Data class
 *
 * Holds the state for a button banner
 *
 * @param viewType The type of the button banner view
 * @param text The text to be displayed
 * @param isVisible Indicates if the view is visible or not
 * @param textColor The color of the text
 * @param iconColor The color of the icon
 * @param backgroundColor The color of the background
 * @param buttonsBackgroundColor The color of the button background
 * @param styledText A [Spanned] version of the text
 * @param shouldAnimate Indicates if the view should be animated or not
 * */

data class VelriRaState(
    val viewType: ButtonBannerViewType?,
    val text: String?,
    val isVisible: Boolean?,
    @ColorInt val textColor: Int?,
    @ColorInt val iconColor: Int?,
    @ColorInt val backgroundColor: Int?,
    @ColorInt val buttonsBackgroundColor: Int?,
    val styledText: Spanned?,
    val shouldAnimate: Boolean,
)
