package unnamed

/** Options of a small feed ad: how many, its tag, whether the user can close it. */
class FeedAdParams(val count: Int = 1, val tag: String? = null, val closable: Boolean = false)
