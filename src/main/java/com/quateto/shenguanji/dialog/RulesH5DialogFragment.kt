/*
 * Shows a web page in a dialog. show stores the address and initView loads it into the WebView, so
 * nothing is loaded when the passed value is null.
 */
package com.quateto.shenguanji.dialog

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.R

/** A rules page (H5) in a dialog. */
class RulesH5DialogFragment : BaseDialogFragment() {
    private var url: String? = null

    /** json: the page's URL. */
    fun show(manager: FragmentManager, json: String?, tag: String?) {
        // Kept in a plain field that initView reads, so it must be passed through this show
        // overload before the view is built.
        url = json
        show(manager, tag)
    }

    override fun getLayoutId() = R.layout.dialog_rules_h5

    override fun initView(view: View) {
        view.findViewById<View>(R.id.rules_close).setOnClickListener { dismissAllowingStateLoss() }
        url?.let { view.findViewById<WebView>(R.id.rules_web).loadUrl(it) }
    }

    companion object {
        @JvmStatic
        fun newInstance() = RulesH5DialogFragment()
    }
}
