package com.quadevik.livenews.task.welfare

/**
 * The welfare page's sign-in button, with the state it was tapped in (base.dialog.DialogActionHandler
 * kind 10): a user not yet checked in today is checked in, and the page reloads.
 */
class CountryLanguagesViewModel(private val fragment: WelfareFragment, private val state: WelfareState) : () -> Unit {
    override fun invoke() {
        if (state.signedIn) return
        val viewModel = fragment.viewModel
        fragment.taskService.showCheckInDialog(fragment.requireActivity(), fragment.childFragmentManager, {}, { viewModel.onSignIn(it); viewModel.load() }, {})
    }
}
