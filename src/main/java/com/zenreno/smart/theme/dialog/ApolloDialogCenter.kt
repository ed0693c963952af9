package com.zenreno.smart.theme.dialog

import androidx.fragment.app.DialogFragment
import com.zenreno.smart.R

/** Centred dialog of the text input, which places its own window: it shows the text input's layout. */
abstract class ApolloDialogCenter : DialogFragment(R.layout.apollo_dialog_text_input)
