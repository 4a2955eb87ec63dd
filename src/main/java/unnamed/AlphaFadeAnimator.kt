/*
 * Supplies a list item animation that fades a view linearly from startAlpha to fully opaque over
 * 300 ms.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

class AlphaFadeAnimator : BaseAnimation {

   /**
    * The no-argument constructor sets 0, so by default the fade starts fully transparent.
    */
   private val startAlpha: Float

    constructor() {
        startAlpha = 0f
    }

    constructor(startAlpha: Float) {
        this.startAlpha = startAlpha
    }

    override fun animators(view: View): Array<Animator> {
        val alphaAnimator = ObjectAnimator.ofFloat(
            view,
            "alpha",
            startAlpha,
            1f
        )
        alphaAnimator.apply {
            setDuration(300)
            interpolator = LinearInterpolator()
        }
        return arrayOf(alphaAnimator)
    }

    companion object
}
