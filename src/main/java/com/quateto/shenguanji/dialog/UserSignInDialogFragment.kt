/*
 * Sign-in dialog built from the page bean passed to show. It adds one row per reward, marks the
 * first sign_days rows as signed, and enables the button only when today is not yet signed. A
 * successful sign-in toasts the money, closes the dialog and passes the server result to
 * SignResultCallback. A failure only toasts, and the dialog stays open.
 */
package com.quateto.shenguanji.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.UserSignPageBean
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.R
import unnamed.SignResultCallback
import unnamed.ToastUtil

/** The 7-day sign-in: each day's reward, the days signed, and today's sign-in button. */
class UserSignInDialogFragment : BaseDialogFragment() {
    private var bean: UserSignPageBean? = null
    private var callback: SignResultCallback? = null

    fun setSignResultCallback(callback: SignResultCallback?) {
        this.callback = callback
    }

    fun show(manager: FragmentManager, tag: String?, bean: UserSignPageBean?) {
        this.bean = bean
        show(manager, tag)
    }

    fun isDialogShowing() = isShowing

    override fun getLayoutId() = R.layout.dialog_user_sign_in

    override fun initView(view: View) {
        // With no bean, a default UserSignPageBean is used so the dialog still builds.
        val page = bean ?: UserSignPageBean()
        val days = view.findViewById<LinearLayout>(R.id.sign_days)
        page.rewards.orEmpty().forEachIndexed { i, reward ->
            days.addView(TextView(view.context).apply {
                // Rows whose index is below sign_days are marked. For example, sign_days 3 marks
                // days 1 to 3, which are indexes 0 to 2.
                text = "第${i + 1}天 ¥$reward" + if (i < page.sign_days) " 已签" else ""
            })
        }
        val button = view.findViewById<TextView>(R.id.sign_button)
        // A disabled button ignores clicks, so an already signed day sends no request from here.
        button.isEnabled = !page.today_signed
        button.text = if (page.today_signed) "今日已签到" else "立即签到"
        button.setOnClickListener {
            NetRequest.with(this).sign(RequestCallback({ result ->
                ToastUtil.show("签到成功 +¥" + result.money)
                dismissAllowingStateLoss()
                // The callback receives the server's result, not the bean the dialog was built
                // from.
                callback?.onSignResult(result)
            }, { _, message -> ToastUtil.show(message) }))
        }
        view.findViewById<View>(R.id.sign_close).setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        @JvmStatic
        fun newInstance() = UserSignInDialogFragment()
    }
}
