// Stand-in for the app's backend: its text-to-speech, making a small WAV payload from the text itself.
package com.jallenia.server

import java.io.ByteArrayOutputStream
import java.util.Base64
import kotlin.math.PI
import kotlin.math.sin

/** Speech stand-in: each character becomes a short tone (pitch from its code point), 8 kHz 8-bit mono. */
object SpeechMaker {
    private const val RATE = 8000

    fun wav(text: String): ByteArray {
        val pcm = ByteArrayOutputStream()
        text.forEach { ch ->
            val freq = 220.0 + ch.code % 440
            repeat(RATE * 60 / 1000) { i ->
                val on = i < RATE * 50 / 1000
                pcm.write(if (on) (128 + 60 * sin(2 * PI * freq * i / RATE)).toInt() else 128)
            }
        }
        val data = pcm.toByteArray()
        val out = ByteArrayOutputStream()
        fun int(v: Int, n: Int) = repeat(n) { out.write(v shr (8 * it) and 0xff) }
        out.write("RIFF".toByteArray()); int(36 + data.size, 4); out.write("WAVEfmt ".toByteArray())
        int(16, 4); int(1, 2); int(1, 2); int(RATE, 4); int(RATE, 4); int(1, 2); int(8, 2)
        out.write("data".toByteArray()); int(data.size, 4); out.write(data)
        return out.toByteArray()
    }

    fun base64Audio(text: String): String = Base64.getEncoder().encodeToString(wav(text))
}
