// Stand-in for the Gloop library's JSON writer onto an IndentPrinter.
package io.toro.gloop.object;

import groovy.util.IndentPrinter;

import io.toro.gloop.object.property.GloopObject;

import java.util.Set;

public final class GloopJsonOutput {

    private GloopJsonOutput() {
    }

    public static void asJson(GloopObject gloopObject, IndentPrinter printer, boolean includeRoot, boolean includeNulls,
                              Set<?> visited, boolean pretty) {
        printer.print(GloopObjectUtils.toJson(gloopObject.toJava(includeNulls, includeRoot), pretty));
        printer.flush();
    }
}
