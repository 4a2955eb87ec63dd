package unnamed;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class StatePair implements Serializable {

    private Duration level;
    private Mode mode;

    /**
     * Starts from createDefault, so the mode keeps Mode's default and only the level is replaced
     * by Duration.of(level).
     */
    public static StatePair ofLevel(int level) {
        StatePair pair = createDefault();
        pair.setLevel(Duration.of(level));
        return pair;
    }

    public static StatePair createDefault() {
        StatePair pair = new StatePair();
        pair.setLevel(Duration.createDefault());
        pair.setMode(Mode.createDefault());
        return pair;
    }

    public Duration getLevel() {
        return level;
    }

    public void setLevel(Duration level) {
        this.level = level;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    @NonNull
    public String toString() {
        // Throws NullPointerException when level or mode is null, as on an instance made with the
        // no-argument constructor and never given both setters.
        return level.toString() + ' ' + mode.toString();
    }

}
