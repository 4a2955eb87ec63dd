/*
 * Collects Lottie trim-path contents and applies each of them in turn to a given Path through
 * Lottie's trim utility. Because the walk runs from the end of the list, the most recently added
 * trim is applied first.
 */
package unnamed;

import android.graphics.Path;
import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PathModifierGroup {

    /**
     * Insertion order matters, since applyTo processes entries from the last added back to the
     * first.
     */
    private List<TrimPathContent> items = new ArrayList<>();

    void addEffect(TrimPathContent items) {
        this.items.add(items);
    }

    // Applies the items to the path in reverse order of addition
    public void applyTo(Path path) {
        for (int i = items.size() - 1; i >= 0; i--) {
            Utils.applyTrimPathIfNeeded(path, items.get(i));
        }
    }

}
