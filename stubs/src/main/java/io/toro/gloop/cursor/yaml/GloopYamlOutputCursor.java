// Stand-in for the Gloop library's YAML output cursor: writes records as the items of a YAML list.
package io.toro.gloop.cursor.yaml;

import io.toro.gloop.cursor.OutputCursorSupport;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.GloopObjectUtils;
import io.toro.gloop.object.property.GloopObject;

import java.io.IOException;

public class GloopYamlOutputCursor extends OutputCursorSupport {

    public GloopYamlOutputCursor(boolean printStartDocument, String name, String indent, boolean closeDestination,
                                 Object destination, GloopExecutionContext context) throws IOException {
        super(destination, indent, true, closeDestination, context);
        if (printStartDocument)
            printer.println("---");
        if (name != null) {
            printer.println(name + ":");
            printer.incrementIndent();
        }
    }

    @Override
    protected void write(Object record, boolean first) {
        Object java = record instanceof GloopObject ? ((GloopObject<?>) record).toJava(false, false) : record;
        String[] lines = GloopObjectUtils.yaml().dump(java).split("\n");
        for (int i = 0; i < lines.length; i++) {
            printer.printIndent();
            printer.println((i == 0 ? "- " : "  ") + lines[i]);
        }
    }

    @Override
    protected void finish() {
    }
}
