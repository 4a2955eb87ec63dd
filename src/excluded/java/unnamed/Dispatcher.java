/*
 * Converts each event with EventConverter and passes the result to a shared static sink, which
 * starts as a DefaultSink.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class Dispatcher {

    @NonNull
    private static Sink sink = new DefaultSink();

    public static void dispatch(@NonNull Event event) {
        sink.accept(EventConverter.convert(event));
    }

}
