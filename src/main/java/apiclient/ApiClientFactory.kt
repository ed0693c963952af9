package apiclient

import android.content.Context
import app.http.RetrofitFactory
import com.zenreno.smart.sdk.ServerUrlProvider

/** Retrofit client for the account server of the device's country, before anyone signs in. */
object ApiClientFactory {
    @JvmStatic
    operator fun invoke(context: Context, countryService: Function1<Any?, Any?>?) =
        RetrofitFactory().createRetrofit(
            ServerUrlProvider.getServerUrl("", context.resources.configuration.locales.get(0).country),
            countryService,
        )
}
