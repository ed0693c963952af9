package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity

/** Scans a code on the QR screen; the result is the scanned text, or null when nothing was scanned. */
class ObserveFlowCollector7 : ActivityResultContract<Unit?, String?>() {
    override fun createIntent(context: Context, input: Unit?): Intent = QRCodeScanActivity.createIntent(context)

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("data") else null
}
