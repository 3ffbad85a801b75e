/*
 * Receiver of sequence-building blocks; its internal constructor limits subclasses to this module.
 */
package unnamed

abstract class SequenceScope<in T> internal constructor() {
  abstract suspend fun yield(value: T)
}
