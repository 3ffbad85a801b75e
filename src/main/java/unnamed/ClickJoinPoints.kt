/*
 * Builds the AspectJ join point for a click, which ClickAdviceAspect passes along with the
 * listener and the view into its around closure.
 */
package unnamed

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/** The join point of a click: the execution of target.onClick(view). */
object ClickJoinPoints {
    @JvmStatic
    fun of(target: Any, view: View): JoinPoint {
        val factory = Factory(null, target.javaClass)
        val signature = factory.makeMethodSig("1", "onClick", target.javaClass.name, "android.view.View", "v", "", "void")
        // Records a method execution at offset 0, with the target as both this and target and the
        // view as its only argument.
        return Factory.makeJP(factory.makeSJP(JoinPoint.METHOD_EXECUTION, signature, 0), target, target, view)
    }
}
