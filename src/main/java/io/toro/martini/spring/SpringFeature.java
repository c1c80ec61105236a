package io.toro.martini.spring;

import java.util.Optional;

import org.springframework.context.ApplicationContext;

/**
 * The Spring feature of a package: its own context, a child of the runtime's root context.
 */
public final class SpringFeature {

    private final ApplicationContext springContext;

    public SpringFeature(ApplicationContext springContext) {
        this.springContext = springContext;
    }

    public ApplicationContext getSpringContext() {
        return springContext;
    }

    /**
     * @return the bean by that name from the package's context or the root context, if any
     */
    public Optional<Object> bean(String name) {
        return springContext.containsBean(name) ? Optional.of(springContext.getBean(name)) : Optional.empty();
    }
}
