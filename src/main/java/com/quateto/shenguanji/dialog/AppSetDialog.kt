/*
 * Settings dialog. Its switch shows and stores the music preference, which defaults to on, and
 * reports each change to the optional callback. The service row opens the URL given to show() in
 * whatever app handles it.
 */
package com.quateto.shenguanji.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.R
import unnamed.AppSetCallback
import unnamed.PrefStore

/**
 * Settings: the music switch (kept under KEY_MUSIC_OPEN; turning it on or off tells the callback)
 * and the customer-service page.
 */
class AppSetDialog : BaseDialogFragment() {
    private var callback: AppSetCallback? = null
    private var waiterUrl: String? = null

    fun setAppSetCallback(callback: AppSetCallback?) {
        this.callback = callback
    }

    /** json: the customer-service page's URL. */
    fun show(manager: FragmentManager, json: String?, tag: String?) {
        // This URL must be set before the dialog shows. It is kept only in this instance, so a
        // dialog shown with the plain show(), or one that has been recreated, has no address and
        // the service row does nothing.
        waiterUrl = json
        show(manager, tag)
    }

    override fun getLayoutId() = R.layout.dialog_app_set

    override fun initView(view: View) {
        val music = view.findViewById<CompoundButton>(R.id.app_set_music)
        // The listener is attached after the initial check, so setting the stored value does not
        // call the callback.
        music.isChecked = PrefStore.getBoolean("KEY_MUSIC_OPEN", true)
        music.setOnCheckedChangeListener { _, open ->
            PrefStore.putBoolean("KEY_MUSIC_OPEN", open)
            if (open) callback?.onOpen() else callback?.onClose()
        }
        view.findViewById<View>(R.id.app_set_waiter).setOnClickListener {
            if (!waiterUrl.isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(waiterUrl)))
            }
        }
        view.findViewById<View>(R.id.app_set_close).setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        @JvmStatic
        fun newInstance() = AppSetDialog()
    }
}
