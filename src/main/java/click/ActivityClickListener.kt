package click

import android.content.Intent
import android.view.View
import com.google.android.gms.internal.measurement.ActivityStarts
import com.zenreno.smart.activity.AddDeviceScanActivity
import com.zenreno.smart.activity.AddDeviceScanQRCodeActivity

/**
 * The older scan screen's scan button: the QR-code scanner, once the camera may be used (asked
 * for first; the answer arrives in the screen's onRequestPermissionsResult, which opens it then).
 */
class ActivityClickListener(private val activity: AddDeviceScanActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.permissionHelper.request(CAMERA)) {
            ActivityStarts.start(activity, Intent(activity, AddDeviceScanQRCodeActivity::class.java), false)
        }
    }

    private companion object {
        /** PermissionHelper's camera slot (also the request code). */
        const val CAMERA = 3
    }
}
