package unnamed

/**
 * Builds a root element with the default style and runs [init] on it.
 */
internal fun buildElement(init: ElementBuilder.() -> Unit) : ElementBuilder = ElementBuilder().apply {
    // The default style is set before init so init can override it.
    style = ElementBuilder.defaultStyle()
    init()
    build()
}

/**
 * Appends a child element built by [init] to this element and returns this element.
 */
internal fun ElementBuilder.appendElement(init: ElementBuilder.() -> Unit) : ElementBuilder = apply {
    ElementBuilder(this).apply {
        init()
        build()
        // Appended only after build, so the parent receives a finished child.
        this@appendElement.append(this)
    }
}


/**
 * Appends a child element with the given [text], built by [init],
 * and returns this element.
 */
internal fun ElementBuilder.appendTextElement(text: CharSequence, init: ElementBuilder.() -> Unit = {}): ElementBuilder = apply {
    ElementBuilder(this).apply {
        this.text = text
        init()
        build()
        this@appendTextElement.append(this)
    }
}
