/*
 * Decides whether in-app feedback is offered by checking whether any device in the current home
 * has a product with the inner-feedback flag set. canUseInnerFeedback reads the current home,
 * takes one snapshot of its devices and asks the product repository about each device's product.
 * loadOnlineFeedback runs that check on its own scope and delivers the answer on the main thread.
 */
package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 当前 home 下任一设备的产品 `useInnerFeedback` 为 true 时返回 true
 */
class InnerFeedbackUseCase @Inject constructor(
    private val homeRepo: HomeRepositoryV2,
    private val deviceRepo: DeviceRepository,
    private val productRepo: ProductRepository,
    dispatcher: CoroutineDispatcher
) {

    private val scope = kotlinx.coroutines.CoroutineScope(dispatcher)

    /** Hands [onResult] on the main thread whether the in-app feedback can be used (the older help screen's row). */
    fun loadOnlineFeedback(onResult: (Boolean) -> Unit) {
        scope.launch {
            val canUse = canUseInnerFeedback()
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { onResult(canUse) }
        }
    }

    suspend fun canUseInnerFeedback(): Boolean {
        val defaultHome = homeRepo.getCurrentHomeOrNull() ?: return false
        // first() takes only the list emitted now and stops collecting, so device changes after
        // this call are not seen.
        val devices = deviceRepo.deviceDao.observeAllDevices(defaultHome.rrHomeId).first()
        if (devices.isEmpty()) {
            return false
        }
        return devices.firstOrNull { productRepo.getProduct(it.productId)?.useInnerFeedback() == true } != null
    }
}
