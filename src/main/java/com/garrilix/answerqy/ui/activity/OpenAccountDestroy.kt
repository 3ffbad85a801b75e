/*
 * Implements ActionCallback for an account-removal prompt, where only confirming acts, by
 * navigating with the URL held since construction.
 */
package com.garrilix.answerqy.ui.activity

import androidx.core.os.bundleOf
import unnamed.ActionCallback
import unnamed.RouteNavigator

class OpenAccountDestroy(private val accountManageUrl: String) : ActionCallback{

    /**
     * Opens the account-destroy route, passing the constructor's URL under "account_manage_url".
     */
    override fun onConfirm() {
        RouteNavigator.navigate(
            "/app/AccountDestroyActivity",
            bundleOf("account_manage_url" to accountManageUrl)
        )
    }

    /**
     * The empty body means cancelling leaves navigation and state untouched.
     */
    override fun onCancel() {
    }
}
