/*
 * Exposes list helpers to Gloop as static methods, with annotations that supply descriptions,
 * parameter names and default closures. Each method passes its arguments unchanged to the method
 * of the same name in io.toro.gloop.ArrayMethods and returns that method's result.
 */
package io.toro.martini;

import groovy.lang.Closure;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;

import java.util.List;

public class ArrayMethods
{
    @GloopComment("Add a non-null object to a list, if the value is null, it will not be added")
    public static void addToList(
        @GloopParameter(value = "the list to add to", name = "list", allowNull = false) Object list,
        @GloopParameter(value = "the element to add to the list", name = "element", allowNull = false) Object element)
    {
        // No null check is made here; both arguments go straight to the delegate.
        io.toro.gloop.ArrayMethods.addToList(list, element);
    }

    /**
     * The default closure { a, b -> a <=> b } compares elements by their natural order, so leaving
     * sortClosure out sorts [3, 1, 2] to [1, 2, 3].
     */
    @GloopComment("Sorts this Iterable using the given Closure to determine the correct ordering. If the Iterable is a List,\n" +
        "it is sorted in place and returned. Otherwise, the elements are first placed\n" +
        "into a new list which is then sorted and returned - leaving the original Iterable unchanged.\n" +
        "<p>\n" +
        "If the Closure has two parameters\n" +
        "it is used like a traditional Comparator. I.e. it should compare\n" +
        "its two parameters for order, returning a negative integer,\n" +
        "zero, or a positive integer when the first parameter is less than,\n" +
        "equal to, or greater than the second respectively. Otherwise,\n" +
        "the Closure is assumed to take a single parameter and return a\n" +
        "Comparable (typically an Integer) which is then used for\n" +
        "further comparison.\n" +
        "<pre class=\"groovyTestCase\">assert [\"hi\",\"hey\",\"hello\"] == [\"hello\",\"hi\",\"hey\"].sort { it.length() }</pre>\n" +
        "<pre class=\"groovyTestCase\">assert [\"hi\",\"hey\",\"hello\"] == [\"hello\",\"hi\",\"hey\"].sort { a, b -> a.length() <=>\n" +
        "b.length() }</pre>")
    @GloopParameter(value = "a newly created sorted List")
    public static List sort(@GloopParameter(value = "the Iterable to be sorted", name = "list") Iterable list,
                            @GloopParameter(value = "a 1 or 2 arg Closure used to determine the correct ordering", name = "sortClosure", defaultValue = "{ a, b ->\n    a <=> b\n}") Closure sortClosure)
    {
        return io.toro.gloop.ArrayMethods.sort(list, sortClosure);
    }

    /**
     * With the default closure { a -> a != null } the result is the first non-null element, for
     * example 5 from [null, 5, 7].
     */
    @GloopComment("Finds the first value matching the closure condition")
    @GloopParameter(value = "the first Object found or null if none was found")
    public static Object find(@GloopParameter(value = "an Iterable", name = "list") Iterable list,
                              @GloopParameter(name = "findClosure", value = "a closure condition", defaultValue = "{ a ->\n    a != null\n}") Closure findClosure)
    {
        return io.toro.gloop.ArrayMethods.find(list, findClosure);
    }
}
