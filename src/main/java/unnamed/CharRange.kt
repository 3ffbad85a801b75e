/*
 * Defines a closed char range on top of a step-1 char progression, where all empty ranges count as
 * equal to each other.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive, 1), ClosedRange<Char> {

  override val start: Char get() = first

  override val endInclusive: Char get() = last

  override fun isEmpty(): Boolean = first > last

  override fun equals(other: Any?): Boolean =
    other is CharRange &&
      (isEmpty() && other.isEmpty() ||
        first == other.first && last == other.last)

  /**
   * Empty ranges share the hash -1 so that hashing agrees with equals; for example 'a'..'c' hashes
   * to 31*97+99 = 3106.
   */
  override fun hashCode(): Int =
    if (isEmpty()) -1 else (31 * first.toInt() + last.toInt())

  override fun toString(): String = "$first..$last"

  companion object {
    val EMPTY = CharRange(1.toChar(), 0.toChar())
  }
}
