package com.zenreno.smart.refactor.ui.accounts.signup

// Another version of BaseSignupFragment (the sign-up page's region chooser, whose screen is in no version, and the entry
// page's events HandleEntryEvent answers, which no version sends), cut out of it.

    // 区域选择页面跳转返回结果
    private val regionChooserLauncher = registerRegionChooser(
        onResult = { regionName, regionCode, regionISO ->
            // 更新用户选中区域
            viewModel.setRegion(regionCode, regionISO, regionName)
        }
    )

    private val entryViewModel: EntryViewModel by viewModels()

            // Not gated by flowWithLifecycle, so events are still handled while the fragment is
            // stopped, until lifecycleScope is cancelled.
            entryViewModel.events
                .onEach { handleEvent(it) }
                .launchIn(lifecycleScope)

    abstract fun onSignupSuccess()

