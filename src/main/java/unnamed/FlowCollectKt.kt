/*
 * Terminal flow helpers that collect while discarding values, launch that collection in a scope,
 * or run an action per value where a newer value cancels the action still running.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

suspend fun Flow<*>.collectFlow() = collect(NoopCollector)

fun <T> Flow<T>.launchIn(scope: CoroutineScope): Job = scope.launch {
    collect()
}


internal suspend fun <T> Flow<T>.collectTransform(action: suspend (T) -> Unit) =
    mapLatest(action).buffer(0).collect()
