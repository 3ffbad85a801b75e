/*
 * Lazily makes one instance per holder through double-checked locking. The argument is used only
 * by the first successful call.
 */
package unnamed

/**
 * 提取单例
 */
open class SingletonHolder<T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getOrCreate(arg: A): T {
        val i = instance
        if (i != null) return i
        return synchronized(this) {
            val i2 = instance
            if (i2 != null) i2 else {
                val created = creator!!(arg)
                instance = created
                // Cleared only after instance is set under the lock, so creator!! never runs on
                // null.
                creator = null
                created
            }
        }
    }
}
