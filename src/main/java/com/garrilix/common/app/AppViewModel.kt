package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The app-wide view model: events that pages in different activities observe.
 */
class AppViewModel : ViewModel() {
    /** Posted true when the user signed out (account deleted or rejected by the server). */
    val userLoggedOut = MutableLiveData<Boolean>()

    /** True makes the tool web page close instead of going back in its history. */
    private val forceCloseWebLive = MutableLiveData(false)

    fun eventLive(): MutableLiveData<Boolean> = userLoggedOut

    fun getForceCloseWeb(): MutableLiveData<Boolean> = forceCloseWebLive
}

fun getAppViewModel(): AppViewModel = JlApp.mApp.appViewModel

