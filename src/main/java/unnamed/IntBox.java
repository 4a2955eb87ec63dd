package unnamed;

import java.io.Serializable;

public final class IntBox implements Serializable {

    /**
     * Public and mutable; toString renders it in decimal form.
     */
    public int value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }

}
