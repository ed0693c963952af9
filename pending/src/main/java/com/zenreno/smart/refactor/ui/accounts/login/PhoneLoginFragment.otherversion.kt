package com.zenreno.smart.refactor.ui.accounts.login

// Lines of PhoneLoginFragment (src) left out: the region chooser's unregister as the view goes (the launcher is
// registered once with the fragment, so the page could not open the chooser again when the user comes back to it), and
// launchAgreement of another version, which nothing calls (its launcher takes a token and calls helpers that no file has).
// Moved here verbatim.

        regionChooserLauncher.unregister()

    fun launchAgreement(region: Region) {
        try {
            agreementLauncher.launch(
                region,
                NetworkApiHelper.getToken(ActivityRouter.getContext())
            )
        } catch (e: Throwable) {
            // Business and cancellation errors are expected; only unexpected exceptions are reported
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                kotlin.collections.o0O0O00_2.Oooo00o()
                // Crash reporting happens only when the debug config enables it.
                if (DebugConfig.isCrashReportEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }
            // Every caught throwable, whether reported or not, is passed here with the tag
            // "rrRunCatching".
            com.bumptech.glide.load.resource.bitmap.o00Oo0_2.OooOoO0(e, "rrRunCatching", e)
        }
    }

