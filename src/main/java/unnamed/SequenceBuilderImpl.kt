package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

/** The iterator behind [iterator]: each hasNext() runs the block on to its next yield. */
class SequenceBuilderImpl<T> : SequenceScope<T>(), Iterator<T>, Continuation<Unit> {
    var nextStep: Continuation<Unit>? = null
    private var ready = false
    private var done = false
    private var value: T? = null

    override fun hasNext(): Boolean {
        while (!ready && !done) {
            val step = nextStep!!
            nextStep = null
            step.resume(Unit)
        }
        return ready
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        ready = false
        return value as T
    }

    override suspend fun yield(value: T) {
        this.value = value
        ready = true
        return suspendCoroutineUninterceptedOrReturn { nextStep = it; COROUTINE_SUSPENDED }
    }

    /** The block has run to its end (or thrown, which reaches the caller of hasNext()). */
    override fun resumeWith(result: Result<Unit>) {
        done = true
        result.getOrThrow()
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext
}
