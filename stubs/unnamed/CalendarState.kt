// Stand-in for ncalendar's DateChangeBehavior (under the name the app's files import from unnamed): why the calendar's date changed.
package unnamed

enum class CalendarState {
    INITIALIZE, CLICK, PAGE, API, CLICK_PAGE
}
