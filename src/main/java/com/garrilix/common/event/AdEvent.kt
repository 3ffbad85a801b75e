package com.garrilix.common.event

/** Where an ad is shown from; events carry these to tell their callers apart. */
object AdEvent {
    /** A full-screen ad reports the position it was shown for (AdListener.onAdResult); the withdraw upgrade's is this one. */
    const val FULL_SCREEN_AD_SHOW = 4
    const val POSITION_RANDOM_RED_PACK = 2
    const val WITHDRAW = FULL_SCREEN_AD_SHOW
    const val MONEY_TREE = 5
    const val REWARD_VIDEO = 6
    /** The withdraw upgrade's phone check; the answer home reads its UserVerityEvent back as REWARD_VIDEO. */
    const val UPGRADE_WITHDRAW = REWARD_VIDEO
    const val TASK_COMPLETE = 7
    const val TASK_REFRESH = 8
    const val ANSWER_TASK = 9
    const val MANUAL_GET_LIFE = 10
    const val SEE_VIDEO = 11
    const val LIFE = 12
    const val NEWER_DOUBLE = 13
    const val POS_ANSWER_RED = 14
    const val POS_RED_PACK = 15
    const val POS_INTER = 16
    const val POS_INTER_FULL = 17
    const val POS_REFRESH = 18
    const val REWARD_LIFE = 19
    const val REWARD_RED_PACK = 20
    const val REWARD_GAME = 21
    const val AD_CLOSE = 22
    const val WX_STATE = 23
    /** The challenge withdraw's phone binding (the answer home's security check). */
    const val BIND_PHONE = 24
}
