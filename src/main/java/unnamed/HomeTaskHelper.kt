package unnamed

/** The home screen's task helper; the screen only keeps a slot for it. */
class HomeTaskHelper
