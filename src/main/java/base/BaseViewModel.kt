package base

import androidx.lifecycle.ViewModel

/** The older screens' view model base: a plain view model, whose live data its screen observes. */
open class BaseViewModel : ViewModel()
