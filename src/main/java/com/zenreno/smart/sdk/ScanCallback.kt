package com.zenreno.smart.sdk

/** The add-device screen's product list once [viewModel] loaded it: kept there, then [action] shows it. */
class ScanCallback(private val action: Runnable, private val viewModel: ScanViewModel) {
    fun onLoaded(products: List<Any>) {
        viewModel.products = products
        action.run()
    }
}
