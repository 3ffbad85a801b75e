/*
 * Maps player levels 1 to 17 to a badge image and a title laid out one character per line. Any
 * other level falls back to level 1.
 */
package unnamed

import com.garrilix.answerqy.R

/** A level's badge image and title. */
class LevelInfo(val iconRes: Int, val title: String)

/** The level badges of the home screen and the level dialogs. */
object LevelBadges {
    /**
     * Several levels share one image: 3 to 5, 6 to 8, 9 to 11 and 12 to 14 each reuse a single
     * badge. The newlines in the titles stack the characters vertically.
     */
    private val levelInfoMap = mapOf(
        1 to LevelInfo(R.mipmap.pic_grade1_home, "小\n乞\n丐"),
        2 to LevelInfo(R.mipmap.pic_grade2_home, "小\n书\n童"),
        3 to LevelInfo(R.mipmap.pic_grade3_home, "初\n级\n秀\n才"),
        4 to LevelInfo(R.mipmap.pic_grade3_home, "中\n级\n秀\n才"),
        5 to LevelInfo(R.mipmap.pic_grade3_home, "高\n级\n秀\n才"),
        6 to LevelInfo(R.mipmap.pic_grade4_home, "初\n级\n举\n人"),
        7 to LevelInfo(R.mipmap.pic_grade4_home, "中\n级\n举\n人"),
        8 to LevelInfo(R.mipmap.pic_grade4_home, "高\n级\n举\n人"),
        9 to LevelInfo(R.mipmap.pic_grade5_home, "初\n级\n贡\n士"),
        10 to LevelInfo(R.mipmap.pic_grade5_home, "中\n级\n贡\n士"),
        11 to LevelInfo(R.mipmap.pic_grade5_home, "高\n级\n贡\n士"),
        12 to LevelInfo(R.mipmap.pic_grade6_home, "初\n级\n进\n士"),
        13 to LevelInfo(R.mipmap.pic_grade6_home, "中\n级\n进\n士"),
        14 to LevelInfo(R.mipmap.pic_grade6_home, "高\n级\n进\n士"),
        15 to LevelInfo(R.mipmap.pic_grade7_home, "探\n花"),
        16 to LevelInfo(R.mipmap.pic_grade8_home, "榜\n眼"),
        17 to LevelInfo(R.mipmap.pic_grade9_home, "状\n元"),
    )

    @JvmStatic
    fun getLevelInfo(level: Int): LevelInfo = levelInfoMap[level] ?: levelInfoMap[1]!!
}
