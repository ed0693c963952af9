package com.zenreno.smart.refactor.ui.devices

import androidx.lifecycle.Observer

/**
 * Registered with observeForever on the home's device, room and scene LiveData only to keep them
 * active; the values are read from the LiveData themselves. Kind 1 is that keep-alive observer.
 */
class HomeDataObserver(val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Nothing to do: being registered is what keeps the source LiveData computing.
    }
}
