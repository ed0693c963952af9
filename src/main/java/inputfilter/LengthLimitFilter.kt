package inputfilter

import android.text.InputFilter

/**
 * Keeps a text within [limit] characters ([app.text.filter.LengthLimitFilter]): [onInputExceed] hears of
 * input cut or refused for length, [onInputNormal] of input that fits.
 */
class LengthLimitFilter(limit: Int, onInputExceed: () -> Unit, onInputNormal: () -> Unit) :
    InputFilter by app.text.filter.LengthLimitFilter(limit, onInputExceed, onInputNormal)
