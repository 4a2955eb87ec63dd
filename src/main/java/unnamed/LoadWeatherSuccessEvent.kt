/*
 * Serializable data value holding one area id, equal when ids match.
 */
package unnamed

import java.io.Serializable

data class LoadWeatherSuccessEvent(val areaId: Int) : Serializable
