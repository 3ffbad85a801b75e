/*
 * Lists levels 1 to 17 with each level's badge title from LevelBadges and marks the user's level,
 * read from the view model's current home data. Both buttons only close it.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import unnamed.LevelBadges

/** The ranks of the game, the user's own (from the home data) marked. */
@SuppressLint("ViewConstructor")
class GradeDialog(activity: Activity, private val viewModel: AnswerHomeViewModel) : BaseCenterPopup(activity) {

    override fun getImplLayoutId() = R.layout.dialog_grade

    override fun onCreate() {
        super.onCreate()
        // With no home data yet, or no profile in it, the level falls back to 1, so Lv.1 is
        // marked.
        val level = viewModel.homeLiveData.value?.data()?.userProfile?.user_level ?: 1
        findViewById<TextView>(R.id.tv_title).text = "我的等级：Lv.$level"
        // Builds one line per level. For example, level 3 for a level-3 user gives "▶ Lv.3 " plus
        // its title with newlines removed. A user level outside 1 to 17 marks no line.
        findViewById<TextView>(R.id.tv_msg).text = (1..17).joinToString("\n") {
            (if (it == level) "▶ " else "") + "Lv.$it " + LevelBadges.getLevelInfo(it).title.replace("\n", "")
        }
        findViewById<TextView>(R.id.tv_ok).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_other).setOnClickListener { dismiss() }
    }
}
