package unnamed;

public abstract class AbstractBaseValue extends BaseValue {
    private static final long serialVersionUID = 276453175381783L;

    protected AbstractBaseValue() {
    }
}
