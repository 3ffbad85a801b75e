package unnamed

/** A level's badge image and title. */
class LevelInfo(val iconRes: Int, val title: String)

/** The level badges (LevelBadges.kt) under the name the screens call. */
object LevelBadges {
    @JvmStatic
    fun getLevelInfo(level: Int): LevelInfo = unnamed.getLevelInfo(level)
}
