package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component

/** The answer guide's tip on the home page's answer button: a label below it (anchor 4), centred (48), 10 down. */
class GuideShape : Component {
    override fun getView(inflater: LayoutInflater): View = TextView(inflater.context).apply {
        text = "点击这里开始答题"
        setTextColor(Color.WHITE)
        textSize = 16f
        gravity = Gravity.CENTER
    }

    override fun getAnchor(): Int = 4

    override fun getXOffset(): Int = 48

    override fun getFitPosition(): Int = 0

    override fun getYOffset(): Int = 10
}
