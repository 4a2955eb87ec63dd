package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.PropertyReference1;

/**
 * Class that represents a reflected Property
 */
public class ReflectProperty extends PropertyReference1 {
    /**
     * Construct a `Property`
     */
    public ReflectProperty(Class type, String property, String name, int modifiers) {
        super(CallableReference.NO_RECEIVER, type, property, name, modifiers);
    }

    /**
     * Get property value
     *
     * @param input Input for the property
     * @return Property value
     */
    @Override
    public Object get(Object input) {
        // No receiver is bound, so the input goes to the getter as its call argument.
        return this.getGetter().call(input);
    }
}
