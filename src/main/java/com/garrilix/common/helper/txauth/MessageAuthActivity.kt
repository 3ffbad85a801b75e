/*
 * Lets the user ask for an SMS code for a typed phone number, then submit the number and the code
 * to be checked. Both requests go through NetRequest with this activity as owner, so their answers
 * are dropped once the activity is destroyed. Failures show the server's message as a toast. The
 * int extra "position" is read once, 0 when absent, and becomes both fields of the posted event.
 */
package com.garrilix.common.helper.txauth

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.R
import com.garrilix.common.event.UserVerityEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import org.greenrobot.eventbus.EventBus

/**
 * SMS check of the user's phone: the server sends a code to the number and checks the one typed.
 * On success it posts UserVerityEvent with the caller's "position" and closes.
 */
@Route(path = "/b_common/MessageAuthActivity")
class MessageAuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_auth)
        val position = intent.getIntExtra("position", 0)
        val phone = findViewById<EditText>(R.id.message_auth_phone)
        val code = findViewById<EditText>(R.id.message_auth_code)
        findViewById<Button>(R.id.message_auth_send).setOnClickListener {
            // The number is trimmed but not checked here, so an empty field is sent to the server
            // as it is.
            NetRequest.with(this).sendSmsCode(phone.text.toString().trim(), RequestCallback(
                { ToastHelper.showToast("验证码已发送") },
                { _, message -> ToastHelper.showToast(message) }
            ))
        }
        findViewById<Button>(R.id.message_auth_submit).setOnClickListener {
            // Both fields are read when submit is clicked, so the number checked is whatever the
            // field holds now, even if it was edited after the code was sent.
            NetRequest.with(this).verifySmsCode(phone.text.toString().trim(), code.text.toString().trim(), RequestCallback({
                ToastHelper.showToast("手机号认证成功")
                EventBus.getDefault().post(UserVerityEvent(position, position))
                finish()
            }, { _, message -> ToastHelper.showToast(message) }))
        }
    }
}
