// Stand-in for io.toro.gloop.ArrayMethods: the Gloop list helpers, done with Groovy's own collection methods.
package io.toro.gloop;

import groovy.lang.Closure;

import java.util.Collection;
import java.util.List;

import org.codehaus.groovy.runtime.DefaultGroovyMethods;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public final class ArrayMethods {

    private ArrayMethods() {
    }

    /**
     * Adds element to the collection list unless element is null.
     */
    @SuppressWarnings("unchecked")
    public static void addToList(Object list, Object element) {
        if (element != null) {
            ((Collection<Object>) list).add(element);
        }
    }

    /**
     * Groovy's sort: a List is sorted in place and returned, any other Iterable into a new List;
     * without a closure, by natural order.
     */
    public static List sort(Iterable list, Closure sortClosure) {
        return sortClosure == null ? DefaultGroovyMethods.sort(list) : DefaultGroovyMethods.sort(list, sortClosure);
    }

    /**
     * Groovy's find: the first element the closure accepts (Groovy truth); without a closure, the
     * first element that is not null.
     */
    public static Object find(Iterable list, Closure findClosure) {
        for (Object element : list) {
            if (findClosure == null ? element != null : DefaultTypeTransformation.castToBoolean(findClosure.call(element))) {
                return element;
            }
        }
        return null;
    }
}
