// Stands in for the tools library's date-table row (com.jallenia.tools.model.LunarDate): the app's own row.
package com.jallenia.tools.model

typealias LunarDate = com.jallenia.base.data.model.LunarDate
