package delegates

import android.view.View
import com.facebook.react.uimanager.BaseViewManagerInterface
import com.facebook.react.viewmanagers.RR3DMapViewManagerDelegate
import com.facebook.react.viewmanagers.RR3DMapViewManagerInterface

/**
 * The 3D map view's prop delegate. [kind] is the case index of the merged delegate class the
 * map passes (8); props go to the generated RR3DMapView delegate.
 */
class RR3DMapViewDelegate<T : View, U>(viewManager: U, @JvmField val kind: Int) :
    RR3DMapViewManagerDelegate<T, U>(viewManager) where U : BaseViewManagerInterface<T>, U : RR3DMapViewManagerInterface<T>
