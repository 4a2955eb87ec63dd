/*
 * Builds twelve child drawables whose alpha animations share one 1200 ms cycle, each started 100
 * ms after the previous one, so the fades follow each other in sequence. On API levels below 24
 * the delays are shifted back by one full cycle.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;

public class StaggeredFadeIn extends RingSpinnerDrawable {
    private class FadeInChild extends AlphaAnimatorBase {
        FadeInChild() {
            setAlpha(0);
        }

        @Override
        public ValueAnimator createAnimator() {
            // Each child stays invisible for the first 39% of the cycle, jumps to full alpha at
            // 40%, then fades back to zero by the end.
            float[] fractions = new float[]{0.0f, 0.39f, 0.4f, 1.0f};
            AnimatorBuilder alpha = new AnimatorBuilder(this).withKeyframes(fractions, new Integer[]{0, 0, 255, 0});
            return alpha.withDuration(1200L)
                    .withFractions(fractions)
                    .build();
        }
    }

    @Override
    public Animation2[] createChildren() {
        FadeInChild[] animations = new FadeInChild[12];
        for (int i = 0; i < 12; i++) {
            animations[i] = new FadeInChild();
            if (Build.VERSION.SDK_INT >= 24) {
                //划分周期差
                animations[i].setAnimationDelay(i * 100);
            } else {
                // Subtracting a full cycle gives delays from -1200 to -100 ms; child 3, for
                // example, gets -900.
                animations[i].setAnimationDelay((i * 100) - 1200);
            }
        }
        return animations;
    }
}
