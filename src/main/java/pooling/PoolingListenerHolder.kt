package pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

/** The pooling-container listeners registered on one view, in registration order. */
class PoolingListenerHolder {
    val listeners = ArrayList<PoolingContainerListener>()
}
