package com.zenreno.smart.refactor.ui.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import com.zenreno.smart.activity.RegionRequest
import com.zenreno.smart.activity.AgreementActivity
import com.zenreno.smart.refactor.data.models.Region

/**
 * Opens the agreements of a region for the user to accept before signing in: [onAccepted] gets the agreement version
 * accepted, [onCancel] runs when the user leaves without accepting.
 */
fun Fragment.registerAgreementLauncher(onCancel: () -> Unit, onAccepted: (Int) -> Unit): ActivityResultLauncher<Region?> =
    registerForActivityResult(AgreementLauncherContract) { version -> if (version == null) onCancel() else onAccepted(version) }

/** As [registerAgreementLauncher], with nothing to do when the user leaves without accepting. */
fun Fragment.registerAgreement(contract: AgreementLauncherContract, onAccepted: (Int) -> Unit): ActivityResultLauncher<Region?> =
    registerForActivityResult(contract) { version -> version?.let(onAccepted) }

/** As [registerAgreement] with the usual agreements page. */
fun Fragment.registerResultLauncher(onAccepted: (Int) -> Unit): ActivityResultLauncher<Region?> = registerAgreement(AgreementLauncherContract, onAccepted)

/** The agreements of a region (null: the device's), giving the version accepted, or null. */
object AgreementLauncherContract : ActivityResultContract<Region?, Int?>() {
    override fun createIntent(context: Context, input: Region?) =
        Intent(context, AgreementActivity::class.java).putExtra("country", input?.domainCode).putExtra("countryCode", input?.dialingCode)

    override fun parseResult(resultCode: Int, intent: Intent?) =
        if (resultCode == Activity.RESULT_OK) intent?.getIntExtra("version", 0) ?: 0 else null
}

/** Opens the agreements page of a [RegionRequest]: [onSucceed] gets the version accepted, [onCancelled] runs when the user leaves it. */
fun Fragment.registerForResult(onCancelled: () -> Unit, onSucceed: (Int) -> Unit): ActivityResultLauncher<RegionRequest> =
    registerForActivityResult(RegionRequest.Contract) { version -> if (version == null) onCancelled() else onSucceed(version) }
