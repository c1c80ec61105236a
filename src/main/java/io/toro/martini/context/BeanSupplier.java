package io.toro.martini.context;

import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import org.springframework.context.ApplicationContext;

/**
 * Suppliers of beans that are looked up on first use and then kept.
 */
public final class BeanSupplier {

    private BeanSupplier() {
    }

    public static <T> Supplier<T> memoized(Class<T> type, Supplier<? extends ApplicationContext> context) {
        return Suppliers.memoize(() -> context.get().getBean(type));
    }

    /**
     * Looks the bean up in the root context of {@link WebApplicationContextHolder}.
     */
    public static <T> Supplier<T> memoized(Class<T> type) {
        return memoized(type, WebApplicationContextHolder.supplier());
    }
}
