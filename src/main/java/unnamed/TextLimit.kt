package unnamed

/** [text] cut to at most [max] characters (a package name on a small price card). */
fun limitText(text: String, max: Int): String = if (text.length > max) text.substring(0, max) else text
