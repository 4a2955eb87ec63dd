/*
 * Applies system window insets as view padding through AndroidX insets compat. The applyPadding
 * entry points reach applyInsetsListener, which wraps a PaddingApplier in a compat listener that
 * pads only views fitting system windows. setInsetsListener installs that listener on the platform
 * view and adds handling below API 30: it forwards insets to a tagged callback, caches the last
 * result, and requests one more insets pass the first time a new set of insets arrives.
 * adjustInsetsForLayout zeroes the sides a view is not pinned to, reading ConstraintLayout
 * constraints or FrameLayout gravity.
 */
package unnamed;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.qmuiteam.qmui.R;

public class WindowInsetsPadding {

    /**
     * Turns an Insets value into padding on a view; the constants below differ in which sides they
     * keep.
     */
    public interface PaddingApplier {
        void applyInsets(View target, Insets insets);
    }

    /**
     * Replaces all four paddings, so any padding set earlier, for example in XML, is lost.
     */
    public static final PaddingApplier fullPadding = new PaddingApplier() {
        @Override
        public void applyInsets(View target, Insets insets) {
            target.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        }
    };

    /**
     * The dropped side is set to 0, not left at its previous padding.
     */
    public static final PaddingApplier paddingNoBottom = new PaddingApplier() {
        @Override
        public void applyInsets(View target, Insets insets) {
            target.setPadding(insets.left, insets.top, insets.right, 0);
        }
    };

    public static final PaddingApplier paddingNoTop = new PaddingApplier() {
        @Override
        public void applyInsets(View target, Insets insets) {
            target.setPadding(insets.left, 0, insets.right, insets.bottom);
        }
    };


    /**
     * Pads only the sides adjustInsetsForLayout keeps; for example, a wrap-content view pinned to
     * the top of a ConstraintLayout gets top padding and 0 at the bottom.
     */
    public static final PaddingApplier paddingAdjusted = (target, insets) -> {
        insets = adjustInsetsForLayout(target, insets);
        target.setPadding(insets.left, insets.top, insets.right, insets.bottom);
    };

    /**
     * 该Listener可以让view拿不到Inset
     */
    private static final OnApplyWindowInsetsListener consumeInsets = new OnApplyWindowInsetsListener() {
        @Override
        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
            return WindowInsetsCompat.CONSUMED;
        }
    };

    /**
     * Returns the insets unchanged, so dispatch goes on to the view's children.
     */
    private static final OnApplyWindowInsetsListener passThroughInsets = new OnApplyWindowInsetsListener() {
        @Override
        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
            return insets;
        }
    };

    /**
     * Uses the defaults: no cached-result shortcut, visibility respected, insets not consumed. All
     * three entry points end in applyInsetsListener with paddingAdjusted.
     */
    public static void applyPaddingDefault(View v, int type) {
        applyPadding(v, type, false);
    }

    public static void applyPadding(View v, int type, boolean applyLastInsetsFirst) {
        applyPaddingWithOptions(v, type, applyLastInsetsFirst, false);
    }

    public static void applyPaddingWithOptions(View v, int type, boolean applyLastInsetsFirst, boolean ignoreVisibility) {
        applyInsetsListener(v, type, paddingAdjusted, applyLastInsetsFirst, ignoreVisibility, false);
    }

    /**
     * Looks up a platform listener stored under the animation-callback tag and passes it the raw
     * insets; a view without that tag is skipped.
     */
    private static void dispatchTaggedInsets(@NonNull WindowInsets windowInsets, @NonNull View hostView) {
        View.OnApplyWindowInsetsListener listenerCompat =
                (View.OnApplyWindowInsetsListener) hostView.getTag(R.id.tag_window_insets_animation_callback);
        if (listenerCompat != null) {
            listenerCompat.onApplyWindowInsets(hostView, windowInsets);
        }
    }

    /**
     * Replaces any platform listener already on the view; below API 30 the compat listener is also
     * kept under a view tag.
     */
    public static void setInsetsListener(@NonNull final View hostView, @Nullable final OnApplyWindowInsetsListener listener, final boolean applyLastInsetsFirst) {
        // 兼容Android 11
        if (Build.VERSION.SDK_INT < 30) {
            hostView.setTag(R.id.tag_on_apply_window_listener, listener);
        }
        if (listener != null) {
            hostView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                // Per-view cache held inside this listener instance, updated only below API 30 to
                // spot a repeat of the same insets.
                WindowInsetsCompat lastCompat = null;
                WindowInsets lastInsets = null;

                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(insets, v);

                    WindowInsetsCompat applied;
                    boolean isFirstInsets = true;

                    if (Build.VERSION.SDK_INT < 30) {
                        // When running on Android 10 or below dispatch WindowInsetsAnimation.Callback
                        // if set.
                        dispatchTaggedInsets(insets, hostView);

                        // If the insets are unchanged, the last result may be returned directly
                        if (compat.equals(lastCompat)) {
                            // With applyLastInsetsFirst, an identical repeat returns the cached
                            // result without calling the listener. Otherwise the listener runs
                            // again but no further requestApplyInsets follows, which ends the
                            // request loop.
                            if (applyLastInsetsFirst) {
                                return lastInsets;
                            }
                            isFirstInsets = false;
                        }
                        lastCompat = compat;
                    }

                    // On API 30 and above, isFirstInsets stays true but is never read.
                    applied = listener.onApplyWindowInsets(v, compat);

                    // 如果是Android 11以上
                    if (Build.VERSION.SDK_INT >= 30) {
                        return applied.toWindowInsets();
                    } else {
                        if (isFirstInsets) {
                            // Triggers a second dispatch after new insets. That dispatch compares
                            // equal to lastCompat, so it requests nothing more: new insets give
                            // one listener call plus one request, and the repeat gives one call
                            // and none.
                            ViewCompat.requestApplyInsets(v);
                        }
                        lastInsets = applied.toWindowInsets();
                        return lastInsets;
                    }
                }
            });
        }else{
            // With a null listener, the view gets back whatever platform listener is stored under
            // the animation-callback tag, or none.
            hostView.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener)
                    hostView.getTag(R.id.tag_window_insets_animation_callback));
        }
    }

    /**
     * Adjust insets to take into account the view's layout params. A side the view is not
     * attached to, judged by its size and constraints, gets no inset.
     *
     * <p>For Frame layouts we pay attention to the view gravity as well.
     */
    public static Insets adjustInsetsForLayout(final View view, Insets insets) {
        int left = insets.left;
        int right = insets.right;
        int top = insets.top;
        int bottom = insets.bottom;

        // The else branch reads lp.width and lp.height directly, so the view must already have
        // layout params.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) lp;
            // Vertical
            if (clp.height == ConstraintLayout.LayoutParams.WRAP_CONTENT) {
                if (clp.topToTop == ConstraintLayout.LayoutParams.PARENT_ID) {
                    bottom = 0;
                } else if (clp.bottomToBottom == ConstraintLayout.LayoutParams.PARENT_ID) {
                    top = 0;
                }
            }
            // Horizontal
            if (clp.width == ConstraintLayout.LayoutParams.WRAP_CONTENT) {
                if (clp.leftToLeft == ConstraintLayout.LayoutParams.PARENT_ID) {
                    right = 0;
                } else if (clp.rightToRight == ConstraintLayout.LayoutParams.PARENT_ID) {
                    left = 0;
                }
            }
        } else {
            // Params that are neither ConstraintLayout nor FrameLayout are treated as unspecified
            // gravity, which means top-left.
            int gravity = lp instanceof FrameLayout.LayoutParams
                    ? ((FrameLayout.LayoutParams) lp).gravity
                    : FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY;

            if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                gravity = Gravity.TOP | Gravity.LEFT; // Default to top-left
            }
            // Horizontal
            if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                    case Gravity.LEFT:
                        right = 0;
                        break;
                    case Gravity.RIGHT:
                        left = 0;
                        break;
                }
            }
            // Vertical
            if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                    case Gravity.TOP:
                        bottom = 0;
                        break;
                    case Gravity.BOTTOM:
                        top = 0;
                        break;
                }
            }
        }

        return Insets.of(left, top, right, bottom);
    }


    /**
     * Apply insets to the view through the given applier.
     */
    public static void applyInsetsListener(final View view, final int type,
                                           @NonNull final PaddingApplier paddingApplier,
                                           final boolean applyLastInsetsFirst,
                                           final boolean ignoreVisibility,
                                           final boolean consume) {

        // The listener captures type, the applier, ignoreVisibility and consume, and recomputes
        // padding from the current insets on each dispatch.
        setInsetsListener(view, new OnApplyWindowInsetsListener() {
            // type is a WindowInsetsCompat type mask; with ignoreVisibility, hidden bars still
            // count, so the padding stays when a bar is hidden.
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // 如果Window Fit System, 也就是需要保留insets空间，则进行处理
                if (v.getFitsSystemWindows()) {
                    // 获取系统Inset
                    Insets systemBarInsets = ignoreVisibility
                            ? insets.getInsetsIgnoringVisibility(type)
                            : insets.getInsets(type);
                    // 对View进行Padding并且调整
                    paddingApplier.applyInsets(v, systemBarInsets);
                    // 消耗或者返回
                    return consume ? WindowInsetsCompat.CONSUMED : insets;
                }
                // A view that does not fit system windows gets no padding and passes the insets on
                // unchanged, whatever consume is set to.
                return insets;
            }
        }, applyLastInsetsFirst);
    }

}
