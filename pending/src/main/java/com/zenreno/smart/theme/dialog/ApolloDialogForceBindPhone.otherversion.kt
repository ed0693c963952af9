// Cut out of ApolloDialogForceBindPhone.kt: another version's buttons, which take the user to a login page of a
// navigation graph (LoginTypeArg, LoginFragmentNavArgs, the account's bind status and logout callbacks) and finish a
// MainActivity, none of which is in any file. This build's buttons are BindPhoneClickHandler (the phone binding page,
// or logout through ForceBindPhoneLogout).
            btnBindPhone.setClickAction {
                // The loading view is shown before the asynchronous call starts.
                showFragmentScopeResultView(this@ApolloDialogForceBindPhone, isLoading = true)
                useCase.getBindStatus {
                    onSuccess {
                        val phoneEmailBind = getArguments()?.getString(LoginTypeArg)
                        phoneEmailBind?.dialog(isPhone = true,
                            navOptions = LoginFragmentNavArgs.Builder()
                                .setCountryCodeArg(
                                    if (it!!.country == null) "CN" else it!!.country!!
                                )
                                .setCountryNumberArg(it.country_code!!)
                                .build()

                        )
                    }
                }
            }

            btnLogout.setClickAction {
                showFragmentScopeResultView(this@ApolloDialogForceBindPhone, isLoading = true)
                useCase.accountLogout {
                    onSuccess {
                        // The activity is finished only when it is a MainActivity; under any other
                        // host, a successful logout leaves it open.
                        if (activity != null && (activity is MainActivity)) {
                            (activity as MainActivity).finish()
                        }
                    }
                }
            }
