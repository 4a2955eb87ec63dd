/*
 * When the content view is a CoordinatorLayout, turns off nested scrolling on the refresh layout
 * and attaches an offset listener to each AppBarLayout child. The listener reports two flags to
 * the callback: whether the app bar is fully expanded and whether it is fully collapsed. Content
 * of any other type is left untouched.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

public class CoordinatorAppBarHelper {

    /**
     * 为CoordinatorLayout中的每个AppBarLayout绑定偏移监听, 回调是否到顶和是否完全收起
     */
    public static void bindAppBarOffsets(View content, final RefreshKernel refreshKernel, final CoordinatorLayoutListener callback) {
        try {
            if(content instanceof CoordinatorLayout){
                refreshKernel.getRefreshLayout().setEnableNestedScroll(false);
                ViewGroup viewGroup = (ViewGroup) content;
                // Only direct children are checked, scanned from last to first, so an app bar
                // nested deeper gets no listener.
                for(int i = viewGroup.getChildCount()-1; i >= 0; i--){
                    View testView = viewGroup.getChildAt(i);
                    if(testView instanceof AppBarLayout){
                        final AppBarLayout appBarLayout = (AppBarLayout) testView;
                        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                                // The offset is 0 when the bar is fully expanded and falls to
                                // minus the total scroll range. With a range of 300, an offset of
                                // -300 gives 300 + -300 = 0, so the second flag is true; an offset
                                // of -120 makes both flags false.
                                callback.onCoordinatorUpdate(verticalOffset >= 0,
                                        layout.getTotalScrollRange()+verticalOffset <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any exception while binding is only printed, leaving the layout partly bound.
            throwable.printStackTrace();
        }
    }

}
