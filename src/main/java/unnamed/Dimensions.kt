package unnamed

/** This many dp in px. */
val Int.dp: Int get() = DensityUtils.dp2px(this)
