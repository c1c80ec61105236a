/*
 * Stores a non-null MartiniPackage in the Gloop execution context's attributes under the
 * martiniPackage key, using one stateless enum instance that can be passed as a BiConsumer.
 */
package io.toro.martini.coder.development.impl.gloop;

import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.martini.ipackage.MartiniPackage;

import java.util.function.BiConsumer;

/**
 * Puts the package a Gloop invocation runs in on its execution context; {@code io.toro.gloop.Gloop} runs services
 * from it.
 */
public enum PackageAwareGloopExecutionContextConfigurer implements BiConsumer<MartiniPackage, GloopExecutionContext> {

    INSTANCE;

    public static final String PACKAGE_ATTRIBUTE = "martiniPackage";

    @Override
    public void accept(MartiniPackage martiniPackage, GloopExecutionContext context) {
        // A null package leaves the attributes untouched, so any package already stored stays in
        // place.
        if (martiniPackage != null) {
            context.getAttributes().put(PACKAGE_ATTRIBUTE, martiniPackage);
        }
    }
}
