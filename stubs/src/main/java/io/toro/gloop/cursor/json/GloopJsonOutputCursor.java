// Stand-in for the Gloop library's JSON output cursor: writes records as the elements of a JSON array.
package io.toro.gloop.cursor.json;

import io.toro.gloop.cursor.OutputCursorSupport;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.GloopObjectUtils;
import io.toro.gloop.object.property.GloopObject;

import java.io.IOException;

/**
 * Writes {@code {"name":[record, ...]}}, each framing part as asked. The comma at start joins the array onto a
 * document written elsewhere, so it is written only when no opening brace is.
 */
public class GloopJsonOutputCursor extends OutputCursorSupport {

    private final boolean prettyPrint;
    private final boolean printEndArrayBracket;
    private final boolean printEndDocumentBrace;

    public GloopJsonOutputCursor(boolean prettyPrint, boolean printStartDocumentBrace, boolean printCommaAtStart,
                                 boolean printStartArrayBracket, boolean printEndArrayBracket, boolean printEndDocumentBrace,
                                 String name, String indent, boolean closeDestination, Object destination,
                                 GloopExecutionContext context) throws IOException {
        super(destination, indent, prettyPrint, closeDestination, context);
        this.prettyPrint = prettyPrint;
        this.printEndArrayBracket = printEndArrayBracket;
        this.printEndDocumentBrace = printEndDocumentBrace;
        printer.print((printStartDocumentBrace ? "{" : printCommaAtStart ? "," : "")
                + (name != null ? GloopObjectUtils.toJson(name, false) + ":" : "") + (printStartArrayBracket ? "[" : ""));
        printer.incrementIndent();
    }

    @Override
    protected void write(Object record, boolean first) {
        if (!first)
            printer.print(",");
        printer.println();
        Object java = record instanceof GloopObject ? ((GloopObject<?>) record).toJava(false, false) : record;
        String[] lines = GloopObjectUtils.toJson(java, prettyPrint).split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (i > 0)
                printer.println();
            if (prettyPrint)
                printer.printIndent();
            printer.print(lines[i]);
        }
    }

    @Override
    protected void finish() {
        printer.decrementIndent();
        printer.println();
        printer.print((printEndArrayBracket ? "]" : "") + (printEndDocumentBrace ? "}" : ""));
    }
}
