package base

import androidx.lifecycle.MutableLiveData

/** A screen's state (or tip) that its view model posts from any thread and the screen observes. */
open class StateLiveData<T> : MutableLiveData<T>()
