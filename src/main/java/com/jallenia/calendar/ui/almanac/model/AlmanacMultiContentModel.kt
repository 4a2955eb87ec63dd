package com.jallenia.calendar.ui.almanac.model

/**
 * One section of the term explanations: [type] picks its template (0..3), [content] is the
 * AlmanacContent{type}Model that the template shows.
 */
class AlmanacMultiContentModel(val type: Int, val title: String, val content: Any)
