package unnamed

/** Money amounts as the server sends them (strings such as "3.00"). */
object MoneyUtil {
    /** The amount as a number; an empty or unreadable amount is 0. */
    @JvmStatic
    fun toDouble(money: String?): Double = money?.trim()?.toDoubleOrNull() ?: 0.0
}
