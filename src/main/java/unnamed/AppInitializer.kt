package unnamed

/** The late start-up once the home screen is up: done once per process. */
object AppInitializer {
    var initialized = false
        private set

    @JvmStatic
    fun init() {
        initialized = true
    }
}
