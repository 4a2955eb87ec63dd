package unnamed;

public interface ClassResolver {
    TypeAdapter resolve(Class<?> objectClass);
}
