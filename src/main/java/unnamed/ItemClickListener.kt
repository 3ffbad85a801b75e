package unnamed

/** A list row's tap, as the settings dialog names it. */
typealias ItemClickListener = com.chad.library.adapter.base.listener.OnItemClickListener
