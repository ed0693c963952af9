package com.zenreno.smart.refactor.ui.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import com.zenreno.smart.activity.CountryListActivity

/** Opens the country list for the user to pick a region: [onResult] gets its name, dialing code and ISO code. */
fun Fragment.registerRegionChooser(onResult: (String, String, String) -> Unit): ActivityResultLauncher<Array<String>> =
    registerForActivityResult(RegionChooserContract) { it?.let { (name, code, iso) -> onResult(name, code, iso) } }

/** The country list (CountryListActivity, every country: the callers pass no regions), giving the one picked, or null. */
object RegionChooserContract : ActivityResultContract<Array<String>, Triple<String, String, String>?>() {
    override fun createIntent(context: Context, input: Array<String>) = Intent(context, CountryListActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?) = intent?.takeIf { resultCode == Activity.RESULT_OK }?.let {
        Triple(it.getStringExtra("COUNTRY_NAME").orEmpty(), it.getStringExtra("PHONE_CODE").orEmpty(), it.getStringExtra("COUNTRY_ISO").orEmpty())
    }
}
