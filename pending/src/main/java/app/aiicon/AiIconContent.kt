/*
 * Draws a horizontal tag made of a tinted image followed by a text label, with the image sized as
 * a square whose side equals the label's measured line height. The text is measured once with the
 * tag style and string. That pixel height is turned into a Dp size, and a custom layout modifier
 * forces the image to exactly that size. Both children share the same top padding, so they stay
 * aligned.
 */
package app.aiicon

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.OooOOOO_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.OooO0OO_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.OooOOO0_2
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.sp
import dimens.dimenRes
import resources.adjustTextStyle
import resources.painterRes
import strings.stringRes

@Composable
fun AiIcon(
    textColor: Color,
    iconColor: Color,
    modifier: Modifier = Modifier,
    aiTagString: String = stringRes(2131821436),
    aiTagTextStyle: TextStyle = TextStyle.Default.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.o0OoOo0,
        fontFamily = OooOOO0_2.OooO0O0,
        lineHeight = 14.32.sp,
    ),
) {
    Row(
        modifier = modifier.padding(start = dimenRes(2131166275)),
        horizontalArrangement = OooOOOO_2.OooO00o,
        verticalAlignment = OooO0OO_2.OooOO0,
    ) {
        val textMeasurer = rememberTextMeasurer()
        // The measurement is cached and recomputed only when the style or measurer changes, so
        // recompositions reuse the stored height.
        val textHeight by remember(aiTagTextStyle, textMeasurer) {
            derivedStateOf {
                textMeasurer.measure(
                    text = aiTagString,
                    style = aiTagTextStyle,
                ).size.height
            }
        }
        // The height is converted from pixels to Dp here and back to pixels inside the layout
        // lambda. For example, 17px at density 2 becomes 8.5dp, and roundToPx returns 17px.
        val iconSize = with(LocalDensity.current) { textHeight.toDp() }

        // The top padding sits outside the custom layout in the modifier chain, so it adds space
        // above the icon without shrinking the forced square.
        Image(
            painter = painterRes(2131231991),
            contentDescription = null,
            modifier = Modifier
                .padding(top = dimenRes(2131166318))
                .testTag("ZuicIcAiTag")
                .layout(
                    // Sizes the icon to the measured height of the tag text
                    remember<MeasureScope.(Measurable, Constraints) -> MeasureResult>(iconSize) {
                        { measurable, _ ->
                            val sizePx = iconSize.roundToPx()
                            // Fixed constraints ignore what the parent offers, so the image is
                            // measured at exactly sizePx by sizePx.
                            val placeable = measurable.measure(Constraints.fixed(sizePx, sizePx))
                            // The reported size matches the placeable, so the row reserves exactly
                            // the square plus the outer padding.
                            layout(placeable.width, placeable.height) { placeable.place(0, 0) }
                        }
                    },
                ),
            colorFilter = ColorFilter.tint(iconColor),
        )
        Text(
            text = aiTagString,
            modifier = Modifier
                .focusable(enabled = true, interactionSource = null)
                .padding(
                    start = dimenRes(2131166282),
                    top = dimenRes(2131166318),
                    end = dimenRes(2131166275),
                    bottom = dimenRes(2131166318),
                ),
            color = textColor,
            style = adjustTextStyle(aiTagTextStyle),
        )
    }
}
