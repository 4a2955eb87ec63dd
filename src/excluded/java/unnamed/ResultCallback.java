/*
 * Single-method callback that receives a ChainBuilder together with a success Element and a
 * failure Element.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public interface ResultCallback {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void deliver(@NonNull ChainBuilder inputBuilder,
                 @NonNull Element successMsg,
                 @NonNull Element failedMsg);
}
