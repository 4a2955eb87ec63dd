package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathModifierGroup {

    private List<PathModifier> items = new ArrayList<>();

    void addEffect(PathModifier items) {
        this.items.add(items);
    }

    // Applies the items to the path in reverse order of addition
    public void applyTo(Path path) {
        for (int i = items.size() - 1; i >= 0; i--) {
            // Each modifier acts on the path as already changed by modifiers added after it.
            ScaleDefaults.applyToPath(path, items.get(i));
        }
    }

}
