/*
 * Renders a focusable, bordered wait-time banner from a TimeState. NotQueued renders nothing.
 * Queued turns a response-time range given in seconds into a minute, hour or day phrase, plus a
 * plural queue-position line. Any other state uses fixed strings. WaitTimeBanner picks the border
 * from isFocused, builds both strings, then shows the response time, the queue text or both
 * according to two flags. Each message line is drawn by WaitTimeMessage, which places WaitTimeIcon
 * inline ahead of the text through a placeholder keyed "image".
 */
package fenrabex

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.ceil
import kotlin.math.floor
import resources.floatResource

/**
 * Draws the banner icon at a size read from a float resource and tinted with the caller's color;
 * it has no content description of its own.
 */
@Composable
fun WaitTimeIcon(
    color: Color,
) {
    Icon(
        painter = painterResource(id = 2131232008),
        contentDescription = null,
        modifier = Modifier.size(floatResource(2131166327).dp),
        tint = color,
    )
}

@Composable
fun WaitTimeBanner(
    state: TimeState,
    iconColor: Color,
    borderColor: Color,
    focusedBorderColor: Color,
    responseTimeTextColor: Color,
    queueTextColor: Color,
    backgroundColor: Color,
    isFocused: Boolean,
    onFocused: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both border and clip below use this shape, so the background fill follows the same rounded
    // outline.
    val shape = RoundedCornerShape(dimensionResource(id = 2131166326))

    // NotQueued emits no banner at all; the shape is read before this return but nothing is drawn.
    if (state is NotQueued) return

    // Focus changes both width and color: focused uses one dimension with the full focused color,
    // unfocused uses another dimension with borderColor at an alpha taken from a resource.
    val border =
        if (isFocused) {
            BorderStroke(dimensionResource(id = 2131166236), focusedBorderColor)
        } else {
            BorderStroke(
                dimensionResource(id = 2131166264),
                borderColor.copy(alpha = floatResource(2131166325)),
            )
        }

    // Each of these vals is assigned exactly once in both branches below.
    val title: String
    val queueText: String
    val shouldShowResponseTime: Boolean
    val shouldShowQueue: Boolean

    if (state is Queued) {
        shouldShowResponseTime = state.shouldShowResponseTime
        val responseTime = state.responseTime
        // The first value is the longer of the two durations, in seconds
        val responseTimeRange =
            if (responseTime.lower > responseTime.upper) {
                Pair(responseTime.lower, responseTime.upper)
            } else {
                Pair(responseTime.upper, responseTime.lower)
            }
        val min = responseTimeRange.first
        val max = responseTimeRange.second
        // The larger bound is divided by 60 and rounded up, the smaller divided and rounded down.
        // For example, lower 300 and upper 900 give min 900, max 300, minHours 15 and maxHours 5.
        val minHours = ceil(min / 60.0).toInt()
        val maxHours = floor(max / 60.0).toInt()
        // These steps repeat the division on the already rounded results, by 60 and then by 24, so
        // the rounding compounds; the example continues with minDays 1, maxDays 0, minDaysHours 1
        // and maxDaysHours 0.
        val minDays = ceil(minHours / 60.0).toInt()
        val maxDays = floor(maxHours / 60.0).toInt()
        val minDaysHours = ceil(minDays / 24.0).toInt()
        val maxDaysHours = floor(maxDays / 24.0).toInt()
        // Branches on the larger bound in seconds: above 86400 uses the DaysHours pair, above 3600
        // the Days pair, above 60 the Hours pair. Each branch picks Within when the rounded
        // smaller value is below 1, About when both match, and otherwise a range. In the example,
        // 900 is above 60 with 15 and 5, which gives MinuteRange(5, 15).
        val text =
            when {
                (min > 86400L) -> {
                    when {
                        (maxDaysHours < 1) -> {
                            WithinDays(minDaysHours)
                        }

                        (minDaysHours == maxDaysHours) -> {
                            AboutDays(minDaysHours)
                        }

                        else -> {
                            DailyRange(maxDaysHours, minDaysHours)
                        }
                    }
                }

                (min > 3600L) -> {
                    when {
                        (maxDays < 1) -> {
                            WithinHours(minDays)
                        }

                        (minDays == maxDays) -> {
                            AboutHours(minDays)
                        }

                        else -> {
                            HourlyRange(maxDays, minDays)
                        }
                    }
                }

                (min > 60L) -> {
                    when {
                        (maxHours < 1) -> {
                            WithinMinutes(minHours)
                        }

                        (minHours == maxHours) -> {
                            AboutMinutes(minHours)
                        }

                        else -> {
                            MinuteRange(maxHours, minHours)
                        }
                    }
                }

                (minHours == 1 && maxHours == 1) -> {
                    AboutMinute(2131821473)
                }

                else -> {
                    WithinMinute(2131821480)
                }
            }

        // Each variant is formatted with its own string resource. The single-minute cases pass the
        // literal 1, the others pass their stored value or both range ends.
        title =
            when (text) {
                is WithinMinutes -> stringResource(text.stringRes, text.value)
                is WithinMinute -> stringResource(text.stringRes, 1)
                is AboutMinutes -> stringResource(text.stringRes, text.value)
                is AboutMinute -> stringResource(text.stringRes, 1)
                is MinuteRange ->
                    stringResource(
                        text.stringRes,
                        text.from,
                        text.to,
                    )

                is WithinHours -> stringResource(text.stringRes, text.value)
                is AboutHours -> stringResource(text.stringRes, text.value)
                is HourlyRange ->
                    stringResource(
                        text.stringRes,
                        text.from,
                        text.to,
                    )

                is WithinDays -> stringResource(text.stringRes, text.value)
                is AboutDays -> stringResource(text.stringRes, text.value)
                is DailyRange ->
                    stringResource(
                        text.stringRes,
                        text.from,
                        text.to,
                    )
            }

        shouldShowQueue = state.shouldShowQueue
        // queuePosition is passed twice: once to choose the plural form and once as the format
        // argument.
        queueText =
            pluralStringResource(
                2131689472,
                state.queuePosition,
                state.queuePosition,
            )
    } else {
        // A state that is neither Queued nor NotQueued shows fixed title and queue strings with
        // both parts visible.
        title = stringResource(2131821488)
        queueText = stringResource(2131821489)
        shouldShowResponseTime = true
        shouldShowQueue = true
    }

    // Modifier order matters here. onFocusChanged comes before focusable, so it reports this
    // node's focus to onFocused. Border precedes clip and background, so the fill stays inside the
    // shape. The first padding adds space outside the border, the second between border and
    // content. mergeDescendants makes accessibility services treat the banner as one node.
    Column(
        modifier =
            modifier
                .defaultMinSize(minHeight = dimensionResource(id = 2131166330))
                .padding(horizontal = dimensionResource(id = 2131166304))
                .fillMaxWidth()
                .onFocusChanged { onFocused(it.isFocused) }
                .focusable()
                .border(border, shape)
                .clip(shape)
                .background(backgroundColor)
                .padding(dimensionResource(id = 2131166304))
                .semantics(mergeDescendants = true) {}
                .testTag("ZUIWaitTimeBannerTag"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // If both flags are false, nothing is drawn inside, but the bordered box still renders at
        // its minimum height.
        when {
            shouldShowResponseTime && shouldShowQueue -> {
                // Response time with the queue position below it
                Column {
                    WaitTimeMessage(iconColor, title, responseTimeTextColor)

                    // The queue line under the response time has no icon and uses queueTextColor
                    // at an alpha taken from a resource.
                    Text(
                        text = queueText,
                        modifier =
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .semantics { contentDescription = queueText },
                        color = queueTextColor.copy(alpha = floatResource(2131361887)),
                        textAlign = TextAlign.Center,
                    )
                }
            }

            shouldShowResponseTime -> {
                WaitTimeMessage(iconColor, title, responseTimeTextColor)
            }

            shouldShowQueue -> {
                // When only the queue is shown, it takes the icon row in place of the title and
                // uses queueTextColor unchanged.
                WaitTimeMessage(iconColor, queueText, queueTextColor)
            }
        }
    }
}

/**
 * Draws one centered text line that begins with the wait-time icon.
 */
@Composable
fun WaitTimeMessage(
    iconColor: Color,
    message: String,
    textColor: Color,
) {
    // The inline id "image" must match the key in the inlineContent map below for the icon to
    // appear in the placeholder.
    val annotatedString =
        buildAnnotatedString {
            appendInlineContent(id = "image")
            append(message)
        }
    // The placeholder reserves a width and then a height in sp, both from resources, and centers
    // the icon vertically on the line.
    val answerStartInlineContent =
        InlineTextContent(
            Placeholder(
                floatResource(2131166329).sp,
                floatResource(2131166328).sp,
                PlaceholderVerticalAlign.Center,
            ),
        ) {
            WaitTimeIcon(iconColor)
        }

    // The content description is set to the plain message, so accessibility reads the message
    // string for this text.
    Text(
        text = annotatedString,
        modifier =
            Modifier
                .semantics { contentDescription = message },
        color = textColor,
        textAlign = TextAlign.Center,
        inlineContent = mapOf("image" to answerStartInlineContent),
    )
}
