package com.zenreno.smart.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import androidx.activity.result.contract.ActivityResultContract
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.repo.getDefaultRegion
import dagger.hilt.android.EntryPointAccessors

/**
 * A request to show the agreements of a region (its dialing and domain codes; the device's when empty): [requestCode]
 * the page shown first (0 the user agreement, 1 the privacy policy), or [agreementType] where a page names it so.
 */
class RegionRequest(val dialingCode: String = "", val domainCode: String = "") {
    var requestCode = 0
    var signupMode = 0
    var agreementType = 0
    var openMode = 0

    /** The agreements page's argument: the region (the device's when empty) and the page to show first. */
    fun toArgument(context: Context): Argument {
        val country = domainCode.ifEmpty { EntryPointAccessors.fromApplication(context, SingletonEntryPoint::class.java).accountRepository.getDefaultRegion().domainCode }
        val parcel = Parcel.obtain()
        try {
            parcel.writeString(country)
            parcel.writeString(country)
            parcel.writeInt(0)
            parcel.writeInt(maxOf(requestCode, agreementType))
            parcel.writeString(null)
            parcel.writeString(null)
            parcel.setDataPosition(0)
            return Argument(parcel)
        } finally {
            parcel.recycle()
        }
    }

    /** Opens the agreements page; the answer is the agreement version accepted, or null when the user leaves it. */
    object Contract : ActivityResultContract<RegionRequest, Int?>() {
        override fun createIntent(context: Context, input: RegionRequest) = Intent(context, AgreementActivity::class.java).putExtra("key", input.toArgument(context))

        override fun parseResult(resultCode: Int, intent: Intent?) =
            if (resultCode == Activity.RESULT_OK) intent?.getIntExtra("version", 0) ?: 0 else null
    }
}
