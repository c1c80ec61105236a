package io.toro.martini.broker;

public final class Destination implements JmsDestination {

    private final Type type;
    private final String name;

    private Destination(Type type, String name) {
        this.type = type;
        this.name = name;
    }

    public static Destination create(Type type, String name) {
        return new Destination(type, name);
    }

    @Override
    public String qualifiedName() {
        return type.prefix() + name;
    }
}
