/*
 * Shows a centered confirmation for turning off the calendar. Data binding receives a click
 * handler. Cancel only dismisses, and confirm dismisses and then runs `confirmListener`.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogCloseCalendarConfirmBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView

@SuppressLint("ViewConstructor")
class CloseCalendarConfirmDialog(
    mContext: Context,
    private val confirmListener: () -> Unit
): BaseCenterPopupView(mContext) {

    private var binding: DialogCloseCalendarConfirmBinding? = null
    override fun getImplLayoutId() = R.layout.dialog_close_calendar_confirm

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.clickHandler = ConfirmDialogClickHandler()
    }

    inner class ConfirmDialogClickHandler{
        fun onCancelClick(){
            dismiss()
        }
        fun onConfirmClick(){
            // The popup is dismissed before `confirmListener` runs, so the listener runs after the
            // popup has been asked to close.
            dismiss()
            confirmListener.invoke()
        }
    }
}
