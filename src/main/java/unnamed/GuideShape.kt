package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.u100b

/** The answer guide's tip on the home page's answer button: a label below it (anchor 4), centred (48), 10 down. */
class GuideShape : u100b {
    override fun ಱ(inflater: LayoutInflater): View = TextView(inflater.context).apply {
        text = "点击这里开始答题"
        setTextColor(Color.WHITE)
        textSize = 16f
        gravity = Gravity.CENTER
    }

    override fun ދ(): Int = 4

    override fun ဋ(): Int = 48

    override fun ঽ(): Int = 0

    override fun ᇂ(): Int = 10
}
