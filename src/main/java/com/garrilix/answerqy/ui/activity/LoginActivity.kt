package com.garrilix.answerqy.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.ActivityLoginBinding
import com.garrilix.answerqy.ui.dialog.LoginDialog
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PrefStore
import unnamed.RouteNavigator

/**
 * The new user's sign-in page, opened once from the splash: WeChat or Alipay sign-in (LoginDialog),
 * then the answer home. Back (also after closing the dialog) goes on to the home without signing in.
 */
@Route(path = "/b_answer_qy/LoginActivity")
class LoginActivity : BaseDbActivity<BaseViewModel, ActivityLoginBinding>() {

    override fun layoutId() = R.layout.activity_login

    override fun initView(savedInstanceState: Bundle?) {
        PrefStore.putBoolean("KEY_IS_JUMP_LOGIN_PAGE", true)
        val dialog = LoginDialog(this) { goHome() }
        XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(dialog)
        dialog.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        goHome()
    }

    private fun goHome() {
        if (isFinishing) return
        RouteNavigator.navigate("/b_answer_qy/AnswerHomeActivity")
        finish()
    }
}
