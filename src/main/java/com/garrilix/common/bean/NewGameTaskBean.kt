package com.garrilix.common.bean

/** The task list of the game task dialog. */
class NewGameTaskBean(
    var taskList: List<TaskItemBean>? = null,
    var is_new_1: Int? = null,
    var is_new_2: Int? = null,
) {
    class TaskItemBean {
        var id: Int = 0
        var status: Int = 0
        var type: Int = 0
        var url: String? = null
    }
}
