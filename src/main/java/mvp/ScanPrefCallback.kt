package mvp

import com.zenreno.smart.bean.Products
import java.util.function.Consumer

/** The stored product catalogue, loaded for the older scan screen's last devices. */
class ScanPrefCallback(private val presenter: ScanPresenter) : Consumer<Products?> {
    override fun accept(products: Products?) = presenter.showLastScan(products)
}
