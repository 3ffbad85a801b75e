package com.garrilix.common.app

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

/**
 * The app-wide view model: events that pages in different activities observe.
 */
class AppViewModel : ViewModel() {
    /** Posted true when the user signed out (account deleted or rejected by the server). */
    val userLoggedOut = EventLiveData<Boolean>()

    /** True makes the tool web page close instead of going back in its history. */
    private val forceCloseWebLive = MutableLiveData(false)

    fun eventLive(): EventLiveData<Boolean> = userLoggedOut

    fun getForceCloseWeb(): MutableLiveData<Boolean> = forceCloseWebLive
}

/** Live data of one-off events: observeInActivity hears only the values set after it started. */
class EventLiveData<T> : MutableLiveData<T>() {
    fun observeInActivity(owner: LifecycleOwner, observer: Observer<in T>) {
        var old = value != null
        observe(owner) { if (old) old = false else observer.onChanged(it) }
    }
}

fun getAppViewModel(): AppViewModel = JlApp.mApp.appViewModel

