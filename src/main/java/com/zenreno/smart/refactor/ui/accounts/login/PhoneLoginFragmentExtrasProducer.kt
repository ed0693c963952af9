/*
 * Produces CreationExtras for creating a ViewModel: a supplied producer's result wins, otherwise
 * the lazily resolved owner's default extras, else empty extras.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class PhoneLoginFragmentExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
  Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val factory: CreationExtras?
    return extrasProducer?.invoke() ?: run {
      // Reached only when extrasProducer is null; an owner without a default factory falls back to
      // CreationExtras.Empty.
      factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      factory
    }
  }
}
