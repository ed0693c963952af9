package zendesk.ui.android.common.buttonbanner

/**
 * Which banner a button banner shows.
 */
public enum class ButtonBannerViewType {
    NEW_MESSAGES,
    SEE_LATEST,
    FAILED_BANNER,
}
