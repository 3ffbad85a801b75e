package com.garrilix.answerqy.ui.dialog.base

import android.content.Context
import com.garrilix.common.app.JlApp
import com.lxj.xpopup.core.CenterPopupView

open class BaseCenterPopupView(context: Context) : CenterPopupView(context) {

    /**
     * The ad-showing flag is cleared before creation and set again after dismissal.
     */
    override fun onCreate() {
        JlApp.mApp.setAdShowing(false)
        super.onCreate()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        JlApp.mApp.setAdShowing(true)
    }

}
