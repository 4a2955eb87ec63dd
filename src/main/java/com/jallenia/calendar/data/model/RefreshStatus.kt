package com.jallenia.calendar.data.model

/** How a pull-to-refresh list's last load ended. */
sealed class RefreshStatus {
    class RefreshSuccess : RefreshStatus()
    class LoadMoreSuccess : RefreshStatus()
    class LoadMoreSuccessAndNoData : RefreshStatus()
}
