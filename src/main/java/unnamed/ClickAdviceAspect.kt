package unnamed

import android.view.View
import org.aspectj.lang.JoinPoint

/** A click listener as the weaving left it: a click runs [body] through its around closure, [ClickAdviceTask]. */
class ClickAdviceAspect(private val body: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickAdviceTask(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    companion object {
        @JvmStatic
        fun adviceClick(aspect: ClickAdviceAspect, v: View, joinPoint: JoinPoint) = aspect.body(v)
    }
}
