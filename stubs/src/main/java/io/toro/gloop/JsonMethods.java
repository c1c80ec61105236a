// Stand-in for the Gloop library's static JSON helpers behind io.toro.martini.JsonMethods.
package io.toro.gloop;

import io.toro.gloop.cursor.json.GloopJsonOutputCursor;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class JsonMethods {

    private JsonMethods() {
    }

    /** Opens a JSON output cursor, returned in output{jsonCursorOutput{indentPrinter, jsonOutputCursor}}. */
    public static GloopModel openJsonOutputCursor(boolean prettyPrint, boolean printStartDocumentBrace, boolean printCommaAtStart,
                                                  boolean printStartArrayBracket, boolean printEndArrayBracket,
                                                  boolean printEndDocumentBrace, String name, String indent,
                                                  boolean closeDestination, Object destination, GloopExecutionContext context) {
        GloopModel output = GloopObject.fromGloopDoc("output{\njsonCursorOutput{\nindentPrinter:object\njsonOutputCursor[]*{\n}\n}\n}");
        GloopModel cursorOutput = output.get("jsonCursorOutput");
        try {
            GloopJsonOutputCursor cursor = new GloopJsonOutputCursor(prettyPrint, printStartDocumentBrace, printCommaAtStart,
                    printStartArrayBracket, printEndArrayBracket, printEndDocumentBrace, name, indent, closeDestination,
                    destination, context);
            cursorOutput.put("jsonOutputCursor", cursor);
            cursorOutput.put("indentPrinter", cursor.getPrinter());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return output;
    }
}
