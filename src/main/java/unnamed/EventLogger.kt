/*
 * Contract for recording analytics events and screen views, plus a clear operation.
 */
package unnamed

interface EventLogger {

	fun logEvent(category: String, action: String, label: String)

	fun logScreen(screenName: String)

	fun clear()
}
