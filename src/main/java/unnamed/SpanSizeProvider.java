package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public interface SpanSizeProvider {

  /**
   * Receives the layout manager, an existing span size and a position, and returns an int span
   * size.
   */
  int getSpanSize(@NonNull GridLayoutManager layoutManager, int oldSpanSize, int position);

}
