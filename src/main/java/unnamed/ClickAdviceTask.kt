package unnamed

import android.view.View
import org.aspectj.lang.JoinPoint

open class ClickAdviceTask(os: Array<Any>) : StateTask(os) {
  // Runs the woven click body with the captured target, view and join point.
  override fun run(os: Array<Any>): Any? {
    // The casts assume slots 0, 1 and 2 hold the aspect, the view and the join point, in that
    // order.
    val state = this.state!!
    ClickAdviceAspect.adviceClick(state[0] as ClickAdviceAspect, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
