package com.zenreno.smart.widget.circledialog

/** The dialog a CircleDialog's binder is handed (the older personal information screen's avatar choice names it so). */
typealias DialogParams = CircleDialog
