/*
 * Shows the current level's and the next level's badge and label. Data binding routes the layout's
 * clicks to an inner ClickHandler, whose take-money and upgrade methods dismiss first and then
 * pass 1 or 2 to onChoice.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogUpgradeBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import unnamed.LevelBadges

/**
 * Level up from [userLevel] to the next: [onChoice] gets 1 for the withdraw upgrade (take money)
 * and 2 for the normal one.
 */
@SuppressLint("ViewConstructor")
class UpgradeDialog(activity: Activity, private val userLevel: Int, private val onChoice: (Int) -> Unit) : BaseCenterPopup(activity) {

    override fun getImplLayoutId() = R.layout.dialog_upgrade

    override fun onCreate() {
        super.onCreate()
        // The layout's click expressions call into the ClickHandler set here. If bind yields null,
        // no handler is set and those clicks reach nothing.
        DataBindingUtil.bind<DialogUpgradeBinding>(contentView)?.setDialog(ClickHandler())
        findViewById<ImageView>(R.id.iv_last_grade).setImageResource(LevelBadges.getLevelInfo(userLevel).iconRes)
        findViewById<TextView>(R.id.tv_last_grade).text = "Lv.$userLevel"
        // The next level is always userLevel + 1; for example, 5 shows Lv.6.
        findViewById<ImageView>(R.id.iv_next_grade).setImageResource(LevelBadges.getLevelInfo(userLevel + 1).iconRes)
        findViewById<TextView>(R.id.tv_next_grade).text = "Lv.${userLevel + 1}"
    }

    /**
     * Declared inner so its methods can reach this dialog's dismiss and onChoice.
     */
    inner class ClickHandler {
        /**
         * Closing calls no onChoice, so the caller is not told of the close.
         */
        fun onCloseClick() = dismiss()

        fun onUpgradeClick() {
            dismiss()
            onChoice(2)
        }

        fun onTakeMoneyClick() {
            dismiss()
            onChoice(1)
        }
    }
}
