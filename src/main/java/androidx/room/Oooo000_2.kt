/*
 * Builds one of two values on demand, chosen by kind: a MappedFlow over an AppSettingsRepository's
 * secondary store data, or a HomeInboxViewModel scoped to a MessageCenterActivity. The target must
 * be the type its kind expects, or the cast throws ClassCastException.
 */
package androidx.room

import androidx.lifecycle.ViewModelProvider
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository
import com.zenreno.smart.refactor.data.repo.MappedFlow
import com.zenreno.smart.refactor.ui.home.HomeInboxViewModel
import com.zenreno.smart.refactor.ui.inbox.MessageCenterActivity
import app.logging.Logger2

/**
 * Shared [Function0] for lazily built values; [kind] selects which value is built from [target].
 */
class Oooo000_2(@JvmField val target: Any?, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        11 -> {
            val host = target as AppSettingsRepository
            val data = host.secondaryStore.data
            MappedFlow(data, host, 0)
        }
        13 -> {
            val host = target as MessageCenterActivity
            // Uses the activity's own store, factory and extras, so the model lives as long as
            // that activity's ViewModelStore.
            val provider = ViewModelProvider(
                host.viewModelStore,
                host.defaultViewModelProviderFactory,
                host.defaultViewModelCreationExtras,
            )
            val modelClass = HomeInboxViewModel::class
            // qualifiedName is null for local or anonymous classes; that case logs and returns
            // null rather than throwing.
            val qualifiedName = modelClass.qualifiedName
            if (qualifiedName != null) {
                // Key matches ViewModelProvider's default key, so repeated calls return the same
                // stored instance.
                provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                    modelClass,
                ) as HomeInboxViewModel
            } else {
                Logger2.error("Local and anonymous classes can not be ViewModels")
                null
            }
        }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
