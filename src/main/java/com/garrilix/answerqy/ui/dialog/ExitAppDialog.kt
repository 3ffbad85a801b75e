package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.ExitAppBean

/**
 * Asks the leaving user to stay: go answering (task type 1) or to the wallet (2) through [onTask],
 * or leave the app. [onShown] runs when it opens, [onClosed] when it closes.
 */
@SuppressLint("ViewConstructor")
class ExitAppDialog(
    private val activity: Activity,
    private val bean: ExitAppBean,
    private val onShown: () -> Unit,
    private val onTask: (Int) -> Unit,
    private val onClosed: () -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId() = R.layout.dialog_exit_app

    override fun onCreate() {
        super.onCreate()
        onShown()
        findViewById<TextView>(R.id.tv_title).text = "确定要离开吗？"
        findViewById<TextView>(R.id.tv_msg).text = "今天的体力和红包还没领完哦"
        findViewById<TextView>(R.id.tv_ok).setOnClickListener { dismiss(); onTask(1) }
        findViewById<TextView>(R.id.tv_other).setOnClickListener { dismiss(); onTask(2) }
        findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss(); activity.finish() }
    }

    override fun onDismiss() {
        super.onDismiss()
        onClosed()
    }
}
