/*
 * A listener told when work begins and when the current task changes to another TaskType.
 */
package unnamed

import com.jallenia.startover_lib.taskchain.TaskType

/**
 * 任务观察者
 */
interface TaskObserver {
    fun onBegin()

    fun onTaskChanged(taskType: TaskType)
}
