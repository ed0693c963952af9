package databinding

import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of the projector-login scanner (the camera preview under the header). */
class ProjectorScanBinding(
    private val rootView: ConstraintLayout,
    val previewView: PreviewView,
    val header: ToolbarBinding,
) : ViewBinding {
    override fun getRoot() = rootView
}
