/*
 * Carries the answer/home response that AnswerHomeViewModel.refreshHome posts into homeLiveData.
 * Top-level fields hold counters, timers and links, and the nested classes group the challenge,
 * the profile, the entry switches and the money tree. Almost every field is nullable and starts as
 * null, so readers must handle absent values.
 */
package com.garrilix.common.bean

/** The answer home page data (AnswerHomeActivity). */
class AnswerHomeBean {
    var egg_count_down_time: Long? = null
    var egg_sheng_yu_num: Int? = null
    var bmCgStatus: Int? = null
    var get_cg_info: CgInfo? = null
    var live: LiveBean? = null
    var userProfile: UserProfile? = null
    var images: Images? = null
    var moneyTree: MoneyTree? = null
    var rain_red_num: Int? = null
    var rain_red_next_live_time: Int? = null
    var shake_num: Int? = null
    var shake_num_next_live_time: Int? = null
    var waiter_url: String? = null
    var kf_url: String? = null
    var zhu_xiao_url: String? = null
    var ctivity_rules_link: String? = null
    var hby_url: String? = null
    /**
     * bind_zfb and bind_wx default to false, but bind_phone is nullable, so an absent phone state
     * stays null rather than false.
     */
    var bind_zfb: Boolean = false
    var bind_phone: Boolean? = null
    var bind_wx: Boolean = false
    var withdrawalLimit: String? = null
    var renwu_status: Boolean? = null
    var all_progress: String? = null
    var withdrawal_upgrade: Int? = null
    var normal_upgrade: Int? = null

    /** The thousand-question challenge. */
    class CgInfo {
        /**
         * cgingInfo nests a CgingInfo here, so reaching the remaining time takes three null
         * checks: get_cg_info, cgingInfo and remainingTime.
         */
        var bm_count: Int? = null
        var cgadopt: Int? = null
        var cgingInfo: CgingInfo? = null
    }

    class CgingInfo {
        var remainingTime: Int? = null
        var sjjsb_time: Int? = null
        var cgNum: Int? = null
    }

    class UserProfile {
        var uname: String? = null
        var is_up_level: Int? = null
        var user_level: Int? = null
    }

    /** Switches of the home page entries. */
    class Images {
        var qiandao_switch: Boolean? = null
        var login_switch: Boolean? = null
        var yqs_switch: Boolean? = null
        var set_switch: Boolean? = null
        var task_switch: Boolean? = null
        var yyy_switch: Boolean? = null
        var dzp_switch: Boolean? = null
        var hby_switch: Boolean? = null
        var picture_guess_switch: Boolean? = null
        var treasure_switch: Boolean? = null
    }

    /**
     * Every money tree field is nullable; taskid is a String, not a number.
     */
    class MoneyTree {
        var money_tree_close: Boolean? = null
        var unlock: Int? = null
        var next_live_time: Int? = null
        var red: String? = null
        var num: Int? = null
        var taskid: String? = null
    }
}
