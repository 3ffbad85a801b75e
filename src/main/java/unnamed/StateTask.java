package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of a woven click: state holds the target, the clicked view and the
 * join point; run() calls the original click body.
 */
public abstract class StateTask extends AroundClosure {
    public StateTask(Object[] state) {
        super(state);
    }
}
