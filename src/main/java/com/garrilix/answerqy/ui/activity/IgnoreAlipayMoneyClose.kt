/*
 * No-argument callback whose invoke does nothing when it is called.
 */
package com.garrilix.answerqy.ui.activity

internal object IgnoreAlipayMoneyClose : ()->Unit{

    override fun invoke() {
    }
}
