package com.zenreno.smart.refactor.ui.accounts.passwordsetup

// Another version's member of PasswordSetupFragment: the region chooser's launcher (its screen is in no version, and
// this version's page opens no region chooser).

    private val regionChooserLauncher = registerRegionLauncher { regionName, regionCode, regionISO ->
        viewModel.setRegion(regionCode, regionISO, regionName)
    }
