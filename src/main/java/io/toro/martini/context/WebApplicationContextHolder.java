package io.toro.martini.context;

import java.util.Optional;
import java.util.function.Supplier;

import org.springframework.context.ApplicationContext;

/**
 * Holds the runtime's root application context for code that Spring does not build.
 */
public final class WebApplicationContextHolder {

    private static volatile ApplicationContext context;

    private WebApplicationContextHolder() {
    }

    public static void set(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static Optional<ApplicationContext> context() {
        return Optional.ofNullable(context);
    }

    /**
     * @return a supplier of the held context; it throws while none is held
     */
    public static Supplier<ApplicationContext> supplier() {
        return () -> context().orElseThrow(() -> new IllegalStateException("No application context is held"));
    }
}
