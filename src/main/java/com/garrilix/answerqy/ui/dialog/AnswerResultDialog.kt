/*
 * Shows a centered quiz-result popup and fills one of two layouts by `type`. Type 0 shows a fixed
 * cash-reward sentence. Any other type shows the answered-question count, `cg_msg` and the
 * remaining sign-up chances from `resultBean`. Clicks reach `ResultDialogClickHandler`, which is
 * set on the binding. Its confirm and button actions do nothing unless the user is logged in;
 * otherwise they pass 1 or 0 to `callBack` and dismiss.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogAnswerResultBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.AnswerNewQYResultBean
import unnamed.LoginChecker

/**
 * 答题结果弹窗
 */
@SuppressLint("ViewConstructor")
class AnswerResultDialog(
    mActivity: Activity,
    private val type: Int,
    private val resultBean: AnswerNewQYResultBean?,
    private val callBack: (type: Int) -> Unit
) :
    BaseCenterPopup(mActivity) {
    private var binding: DialogAnswerResultBinding? = null

    override
    fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_result
    }

    @SuppressLint("SetTextI18n")
    override
    fun onCreate() {
        super.onCreate()

        binding = DataBindingUtil.bind(popupImplView)
        binding?.type = type
        binding?.clickHandler = ResultDialogClickHandler()

        // In the fixed string, "1000" sits at indices 4–7, so the size span (4..8) enlarges the
        // digits and the colour span (4..9) also colours "元".
        if (type == 0) {//本局获得红包
            val ss = SpannableString("您已获得1000元现金奖励")  //固定写
            val bizSpan = AbsoluteSizeSpan(39, true)
            ss.setSpan(bizSpan, 4, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            ss.setSpan(ForegroundColorSpan(context.getColor(R.color.color_F34229)), 4, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            binding?.tvMoney?.text = ss
        } else {
            // The prefix "您一共答过" is 5 characters, so the number starts at index 5. `end = length -
            // 1` stops before the trailing "题". For example, `cg_num` 12 gives length 8, so both
            // spans cover indices 5..7, which is "12".
            val ss = SpannableString("您一共答过${resultBean?.cg_num}题")
            val end = ss.length - 1
            val bizSpan = AbsoluteSizeSpan(44, true)
            ss.setSpan(bizSpan, 5, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(ForegroundColorSpan(context.getColor(R.color.color_F34229)), 5, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding?.tvTotalNum?.text = ss
            binding?.tvPassNumDes?.text = resultBean?.cg_msg

            // A null or non-positive remaining count relabels the button "我知道了". `onButtonClick`
            // compares against that exact text to decide whether to just dismiss.
            if ((resultBean?.bm_surplus_count ?: 0) <= 0)
                binding?.stvReSignup?.text = "我知道了"
            binding?.tvRentNum?.text = "还剩${resultBean?.bm_surplus_count}次机会"
        }
    }

    inner class ResultDialogClickHandler {
        /**
         * 继续答题
         */
        fun onConfirmClick() {
            // Without login, the popup stays open and `callBack` is not called.
            if (!LoginChecker.isLogin()) return
            callBack.invoke(1)
            dismiss()
        }

        /**
         * 关闭
         */
        fun onCloseClick() {
            dismiss()
        }

        fun onButtonClick(v: View) {
            if (!LoginChecker.isLogin()) return
            // The branch depends on the label set during `onCreate`, and the cast assumes the
            // clicked view is a `TextView`. Any other label reports 0 before dismissing.
            if (TextUtils.equals((v as TextView).text, "我知道了")) {
                dismiss()
            } else {
                callBack.invoke(0)
                dismiss()
            }
        }
    }
}
