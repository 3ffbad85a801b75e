// Stand-in for JetpackMvvm's context extension layoutInflater (me.hgj.jetpackmvvm.ext.util).
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.view.LayoutInflater

/** The context's layout inflater service, or null when the context offers none. */
val Context.layoutInflater: LayoutInflater?
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
