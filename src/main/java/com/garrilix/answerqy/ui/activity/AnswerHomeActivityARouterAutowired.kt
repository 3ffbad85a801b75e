/*
 * Copies two optional string extras from an AnswerHomeActivity's launch intent into its fields
 * when ARouter calls inject, so a missing key or an intent with no extras keeps whatever value the
 * field already had.
 */
package com.garrilix.answerqy.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired".
class `AnswerHomeActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AnswerHomeActivity
        val extras = substitute.intent.extras
        // Bundle.getString returns the passed default for an absent or null key, and the elvis
        // covers null extras, so both cases leave the field unchanged.
        substitute.newerRedPocketMoney = extras?.getString("newer_red_pocket_money", substitute.newerRedPocketMoney) ?: substitute.newerRedPocketMoney
        substitute.newerRedPocketDid = extras?.getString("newer_red_pocket_did", substitute.newerRedPocketDid) ?: substitute.newerRedPocketDid
    }
}
