package unnamed

/** Other spellings of the element DSL in [ElementBuilderKt], each doing what its name says. */

/** Root element, as [buildElement]. */
fun span(init: ElementBuilder.() -> Unit): ElementBuilder = buildElement(init)

/** Child element with [text] and its own settings. */
fun ElementBuilder.span(text: CharSequence, init: ElementBuilder.() -> Unit = {}): ElementBuilder =
    appendTextElement(text, init)

fun ElementBuilder.text(text: CharSequence, init: ElementBuilder.() -> Unit = {}): ElementBuilder =
    appendTextElement(text, init)

fun ElementBuilder.p(text: CharSequence, init: ElementBuilder.() -> Unit = {}): ElementBuilder =
    appendTextElement(text, init)

fun ElementBuilder.appendElement(text: CharSequence, init: ElementBuilder.() -> Unit): ElementBuilder =
    appendTextElement(text, init)

fun ElementBuilder.appendStyledElement(text: CharSequence, init: ElementBuilder.() -> Unit): ElementBuilder =
    appendTextElement(text, init)

fun ElementBuilder.appendStyledTextElement(text: CharSequence, init: ElementBuilder.() -> Unit): ElementBuilder =
    appendTextElement(text, init)

@JvmName("appendSpanElementTo")
fun ElementBuilder.appendSpanElement(text: CharSequence, init: ElementBuilder.() -> Unit): ElementBuilder =
    appendTextElement(text, init)

/** Child element with [text] in the default style only. */
fun ElementBuilder.appendTextElementWithDefault(text: CharSequence): ElementBuilder =
    appendTextElement(text) { style = ElementBuilder.defaultStyle() }

/** Called as plain functions on a given element. */
fun appendTextElement(span: ElementBuilder, text: CharSequence, init: ElementBuilder.() -> Unit = {}): ElementBuilder =
    span.appendTextElement(text, init)

fun appendSpanElement(span: ElementBuilder, text: CharSequence, init: (ElementBuilder) -> Unit): ElementBuilder =
    span.appendTextElement(text, init)
