package unnamed

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

fun <T> iterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
  val iterator = SequenceBuilderImpl<T>()
  // The block starts suspended and runs only as the iterator is advanced.
  iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
  return iterator
}

/**
 * Each iterator() call starts a fresh run of the block, so this sequence can be iterated many
 * times.
 */
fun <T> Sequence(block: suspend SequenceScope<T>.() -> Unit): Sequence<T> =
  object : Sequence<T> {
    override fun iterator(): Iterator<T> = iterator(block)
  }
