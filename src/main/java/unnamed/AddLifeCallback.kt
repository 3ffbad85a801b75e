package unnamed

/** The home page's answer from the add-life dialog: 0 adds a life (free or through a video), 2 opens the lottery. */
fun interface AddLifeCallback {
    fun onChoose(which: Int)
}
