/*
 * Abstract Joda-Time partial base offering only a protected no-argument constructor for
 * subclasses.
 */
package unnamed;

import org.joda.time.base.AbstractPartial;

public abstract class AbstractBaseValue extends AbstractPartial {
    private static final long serialVersionUID = 276453175381783L;

    protected AbstractBaseValue() {
    }
}
