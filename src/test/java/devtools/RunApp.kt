package devtools

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSoundPool
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader

/**
 * Runs the app's LAUNCHER activity (SplashActivity) under Robolectric for a person to try, with the
 * replacement server (stubs/) started in-process beside it.
 *   mvn -B test -Dtest=RunApp -Dapp.actions="shot;click:OK;shot"       (scripted, PNGs in target/run-app/)
 *   mvn -q test-compile exec:exec@run-app                               (interactive: type commands on stdin)
 * Commands: dump | shot[:name] | click:<text or id> | back | wait:<ms> | top (follow the started activity) | quit
 * Not named *Test, so a plain `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [RunApp.LoadingSoundPool::class])
class RunApp {
    /** The host's SoundPool: a load reports itself done once the code that asked for it has run. */
    @Implements(SoundPool::class)
    class LoadingSoundPool : ShadowSoundPool() {
        @Implementation
        public override fun load(path: String, priority: Int): Int =
            super.load(path, priority).also { Handler(Looper.getMainLooper()).post { notifyPathLoaded(path, true) } }

        @Implementation
        public override fun load(context: Context, resId: Int, priority: Int): Int =
            super.load(context, resId, priority).also { Handler(Looper.getMainLooper()).post { notifyResourceLoaded(resId, true) } }
    }

    private var shots = 0
    private val outDir = File(System.getProperty("app.out", "target/run-app"))

    @Test
    fun run() {
        System.getProperty("app.qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
            ?: RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi")
        // the host's media player knows every file: 10 s long, ready at once
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
        val server = com.jallenia.server.ReplacementServer.start()
        println("replacement server at ${server.url}")
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no LAUNCHER activity in the manifest")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<out Activity>
        println("launching ${cls.name}")
        val controller = Robolectric.buildActivity(cls, launch).setup()
        var activity: Activity = controller.get()
        settle()
        println("on screen: ${activity.javaClass.simpleName}")
        val script = System.getProperty("app.actions")
        val commands: Iterator<String> = if (script != null) script.split(';').map { it.trim() }.filter { it.isNotEmpty() }.iterator()
            else BufferedReader(InputStreamReader(System.`in`)).let { r -> generateSequence { print("app> "); System.out.flush(); r.readLine() } }.iterator()
        if (script == null) println("commands: dump | shot[:name] | click:<text or id> | back | wait:<ms> | top | quit")
        for (cmd in commands) {
            val (verb, arg) = cmd.split(':', limit = 2).let { it[0] to it.getOrNull(1) }
            when (verb) {
                "quit", "exit" -> break
                "dump" -> roots(activity).forEach { dump(it, 0) }
                "shot" -> shot(activity, arg)
                "wait" -> { val end = System.currentTimeMillis() + (arg?.toLong() ?: 500); while (System.currentTimeMillis() < end) { settle(); Thread.sleep(10) } }
                "back" -> { activity.onBackPressed(); settle() }
                "top" -> { activity = topActivity(activity); println("on screen: ${activity.javaClass.simpleName}") }
                "click" -> {
                    val v = roots(activity).firstNotNullOfOrNull { root -> find(root) { view ->
                        (view is TextView && view.text.toString() == arg) ||
                            (view.id != View.NO_ID && (view.id ushr 24) != 0 && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == arg)
                    } }
                    // A label inside a clickable box (a tab, a row) passes the click to the box.
                    val target = generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: v
                    if (target == null) println("no view with text or id '$arg'") else { target.performClick(); settle(); println("clicked $arg") }
                }
                else -> println("unknown command: $cmd")
            }
        }
        if (script != null && shots == 0) shot(activity, null)
        server.shutdown()
    }

    /** The activity that the current one started last (e.g. MainActivity after the splash), else itself. */
    private fun topActivity(current: Activity): Activity {
        val next = shadowOf(current).peekNextStartedActivity() ?: return current
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<out Activity>
        val started = Robolectric.buildActivity(cls, next).setup().get()
        settle()
        return started
    }

    /** The showing dialog's window first (it is on top), then the activity's. */
    private fun roots(activity: Activity): List<View> =
        listOfNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView,
            activity.window.decorView)

    private fun settle() { shadowOf(Looper.getMainLooper()).idle() }

    private fun find(v: View, pred: (View) -> Boolean): View? {
        if (v.isShown && pred(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), pred)?.let { return it }
        return null
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID && (v.id ushr 24) != 0) runCatching { "#" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = if (v is TextView) " \"${v.text}\"" else ""
        println("  ".repeat(depth) + v.javaClass.simpleName + id + text + " [${v.left},${v.top} ${v.width}x${v.height}]")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    private fun shot(activity: Activity, name: String?) {
        settle()
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        outDir.mkdirs()
        val f = File(outDir, (name ?: "screen-${++shots}") + ".png")
        if (name != null) shots++
        FileOutputStream(f).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${f.absolutePath}")
    }
}
