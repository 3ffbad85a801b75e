package com.garrilix.answerqy.ui.activity

internal object AnswerHomeActivityShowAlipayMoneyDialog3 : ()->Unit{

    /**
     * Callback with no effect; invoking it changes nothing.
     */
    override fun invoke() {
    }
}
