// Stand-in for the app's backend: the endpoints behind the answer home's dialogs, in stubs/server.
package server

/**
 * answer/rolling: the limited-time activity's broadcast, one entry per user holding money earned by
 * answering (the most recent MAX_ROLLING users), none while nobody has earned any.
 */
object DialogRoutes {
    const val MAX_ROLLING = 10

    fun register(route: (String, (StubServer.Call) -> Any?) -> Unit) {
        route("answer/rolling") { _ ->
            val earners = StubServer.users.values.filter { !it.deleted && it.moneyCents > 0 }
                .sortedByDescending { it.uid.toIntOrNull() ?: 0 }
                .take(MAX_ROLLING)
            mapOf("broadcastList" to earners.map { mapOf("uid" to it.uid) })
        }
    }
}
