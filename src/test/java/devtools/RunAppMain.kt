package devtools

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** Plain main() around the RunApp JUnit class, so stdin reaches it (surefire does not pass stdin to tests). */
fun main() {
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    val result = JUnitCore.runClasses(RunApp::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
