/*
 * Keeps the home page state in one mutable object: energy through LiveBean, several page URLs,
 * counts for rain and shake with a paired next-time value for each, and nested groups for entry
 * switches and icons, the user profile, the draw rule and the money tree. Every reference starts
 * null, every number zero and every flag false, so a reader must null-check a nested group before
 * reading inside it.
 */
package com.garrilix.common.bean

/** The home page data (HomePageView). */
class HomePageBean {
    var live: LiveBean? = null
    var hbyUrl: String? = null
    var tiLiUrl: String? = null
    var waiterUrl: String? = null
    var zhuXiaoUrl: String? = null
    var rainRedNum: Int = 0
    /**
     * A Long, whereas MoneyTree.nextLiveTime is an Int; both read zero when never set.
     */
    var rainRedNextLiveTime: Long = 0
    var shakeNum: Int = 0
    var shakeNumNextLiveTime: Long = 0
    var pfhbIcon: String? = null
    var drawRule: DrawRule? = null
    var withdrawalLimit: String? = null
    var images: Images? = null
    var userProfile: UserProfile? = null
    var moneyTree: MoneyTree? = null

    class DrawRule {
        var msg: String? = null
    }

    /** Switches and icons of the home page entries. */
    class Images {
        /**
         * Each is*Switch flag reads false until set, and each icon string is null until set.
         */
        var isLoginSwitch: Boolean = false
        var loginIcon: String? = null
        var isPhbSwitch: Boolean = false
        var phbIcon: String? = null
        var isYqsSwitch: Boolean = false
        var yqsIcon: String? = null
        var isYiySwitch: Boolean = false
        var isTaskSwitch: Boolean = false
        var isHbySwitch: Boolean = false
        var isDzpSwitch: Boolean = false
        var renwuIcon: String? = null
        var lvIcon: String? = null
    }

    class UserProfile {
        var isOpenid: Boolean = false
        var pic: String? = null
        var userLevel: Int = 0
        var isUpLevel: Int = 0
        var uname: String? = null
    }

    class MoneyTree {
        var isMoneyTreeClose: Boolean = false
        var unlock: Int = 0
        /**
         * An Int, unlike the Long next-time fields of the outer class.
         */
        var nextLiveTime: Int = 0
        var red: String? = null
        var num: Int = 0
        var taskId: String? = null
    }
}
