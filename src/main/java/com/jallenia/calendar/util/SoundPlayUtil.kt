package com.jallenia.calendar.util

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays one short sound at a time (the lot screen's shaking sound); a new play stops the last.
 */
object SoundPlayUtil {
    private var player: MediaPlayer? = null

    fun play(context: Context, rawRes: Int) {
        release()
        player = MediaPlayer.create(context, rawRes)?.apply {
            setOnCompletionListener { release() }
            start()
        }
    }

    fun release() {
        player?.release()
        player = null
    }
}
