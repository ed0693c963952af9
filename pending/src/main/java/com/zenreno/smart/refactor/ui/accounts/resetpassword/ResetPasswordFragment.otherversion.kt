// Members of another version of ResetPasswordFragment (its own account base, view ids, send-code countdown and
// region chooser), which this build's ResetPasswordViewModel does not offer.
    // The view lookups of another version (its view ids are not this build's): the page binds its layout by name.
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131296442
        /**
         * Each lookup first stores its id in missingId and leaves run with return@run as soon as
         * findChildViewById gives null. Reaching the code after this block therefore means the id
         * last stored in missingId was not found.
         */
        run {
            val confirmButton = CommonUtils.findChildViewById(missingId, view) as Button? ?: return@run
            missingId = 2131296588
            val codeInput = CommonUtils.findChildViewById(missingId, view) as EditText? ?: return@run
            missingId = 2131296589
            val codeLabel = CommonUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131296590
            val codeTip = CommonUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131296681
            val accountInput = CommonUtils.findChildViewById(missingId, view) as EditText? ?: return@run
            missingId = 2131296715
            val sendCodeButton = CommonUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131296731
            val regionGroup = CommonUtils.findChildViewById(missingId, view) as Group? ?: return@run
            missingId = 2131296876
            val regionText = CommonUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131297126
            (CommonUtils.findChildViewById(missingId, view) as LinearLayout?) ?: return@run
            missingId = 2131297127
            (CommonUtils.findChildViewById(missingId, view) as RelativeLayout?) ?: return@run
            missingId = 2131297128
            (CommonUtils.findChildViewById(missingId, view) as RelativeLayout?) ?: return@run
            missingId = 2131297312
            (CommonUtils.findChildViewById(missingId, view) as Space?) ?: return@run
            missingId = 2131297313
            (CommonUtils.findChildViewById(missingId, view) as Space?) ?: return@run
            missingId = 2131297315
            val firstDivider = CommonUtils.findChildViewById(missingId, view) ?: return@run
            missingId = 2131297316
            val secondDivider = CommonUtils.findChildViewById(missingId, view) ?: return@run
            missingId = 2131297318
            (CommonUtils.findChildViewById(missingId, view) as Space?) ?: return@run
            missingId = 2131297319
            val thirdDivider = CommonUtils.findChildViewById(missingId, view) ?: return@run
            missingId = 2131297323
            val header = CommonUtils.findChildViewById(missingId, view) ?: return@run
            // The header view gets its own binding here; the value this call returns is not kept.
            IncludeHeaderBinding.bind(header)
            missingId = 2131297360
            val titleText = CommonUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131297401
            val subtitleText = CommonUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131297433
            val errorText = CommonUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131297469
            val toggleButton = CommonUtils.findChildViewById(missingId, view) as ImageButton? ?: return@run
            missingId = 2131297470
            val passwordInput = CommonUtils.findChildViewById(missingId, view) as EditText? ?: return@run

            // The found views are passed in a fixed order. The setup order matters: the views are
            // configured before setupObservers starts writing state into them.
            FragmentResetPasswordBinding(
                view as ShadowableConstraintLayout,
                confirmButton, codeInput, codeLabel, codeTip, accountInput,
                sendCodeButton, regionGroup, regionText, firstDivider, secondDivider,
                thirdDivider, titleText, subtitleText, errorText, toggleButton,
                passwordInput
            ).apply {
                setTitle("")
                setupToolbar()
                setupViews()

                setupObservers()
            }
            // Returning here skips the throw below, so the exception is reached only when run was
            // left early.
            return
        }
        /**
         * getResourceName turns the failed id into a readable name for the message; for example,
         * if the code input lookup fails, missingId is 2131296588 and that resource's name is
         * reported.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))

    // Another version sets the mode on the view model itself; here start(isEmail) does.
        with(viewModel) {
            // The mode is assigned as a property straight from the navigation arguments.
            isEmail = navArgs.isEmail
        }


    /**
     * As a lateinit field set by injection, it throws UninitializedPropertyAccessException if read
     * before injection has run.
     */
    @Inject
    lateinit var networkService: NetworkService

    /**
     * The launcher is created as a property initializer, so it exists before the fragment is
     * started. Its callback hands the chosen region's name, code and ISO code to setRegion
     * unchanged.
     */
    private val regionChooserLauncher = createRegionChooserActivityResultLauncher { regionName, regionCode, regionISO ->
        viewModel.setRegion(regionName, regionCode, regionISO)
    }

            /**
             * Every new countdown value from state is handed to the send-code helper.
             */
            observe({ it.countdown }) { countdown ->
                sendCodeClickDebouncer.updateCountdown(countdown)
            }


            /**
             * The helper receives the view model's enabled flag for sending a code.
             */
            observe({ it.isSendCodeEnabled }) { enabled ->
                sendCodeClickDebouncer.setEnabled(enabled)
            }


            /**
             * Once a code is marked as sent, focus moves to the code input so it can be typed at
             * once; a false value changes nothing.
             */
            observe({ it.isCodeSent }) { sent ->
                if (sent) codeInput.requestFocus()
            }

