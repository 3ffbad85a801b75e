/*
 * Click handler whose invoke ignores the view and does nothing.
 */
package com.garrilix.answerqy.ui.activity

import android.view.View

internal object IdentifyWordsClick : (View) -> Unit {

    override fun invoke(view: View) {
    }
}
