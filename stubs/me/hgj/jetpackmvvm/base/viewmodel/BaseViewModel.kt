// Stand-in for JetpackMvvm's BaseViewModel (me.hgj.jetpackmvvm): the plain ViewModel the app's view models extend.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/** Open, no-argument view model; callers use it directly as a screen's view model type. */
open class BaseViewModel : ViewModel()
