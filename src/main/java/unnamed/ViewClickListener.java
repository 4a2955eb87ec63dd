package unnamed;

import android.view.View;

public interface ViewClickListener {
    /**
     * Has a single abstract method, so a lambda or method reference can implement it.
     */
    void onClick(View view);
}
