package provider

/** The recommendation page's name for the library's view model provider. */
typealias ViewModelProviderWrapper = androidx.lifecycle.ViewModelProvider
