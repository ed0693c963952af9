package com.zenreno.smart.theme.dialog

/**
 * Reads an argument of the NPS consent dialog: [mode] 0 its agree action ("positive_act"), 1 its cancel action
 * ("negative_act"), either a no-op when absent, 2 whether back and outside taps close it ("cancelable").
 */
class NpsDialogInitializer(private val dialog: NpsDialog, private val mode: Int) : () -> Any {

    override fun invoke(): Any = when (mode) {
        0 -> dialog.requireArguments().getSerializable("positive_act") as? DialogContextAction ?: NoOpDialogAction(2)
        1 -> dialog.requireArguments().getSerializable("negative_act") as? DialogContextAction ?: NoOpDialogAction(1)
        else -> dialog.requireArguments().getBoolean("cancelable")
    }
}
