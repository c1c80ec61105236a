// Stand-in for the Gloop library's static cursor and context helpers behind io.toro.martini.GloopMethods.
package io.toro.gloop;

import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.GloopObjectUtils;
import io.toro.gloop.object.cursor.GloopCursor;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class GloopMethods {

    private GloopMethods() {
    }

    /** Appends a value; the elements of a collection, an array or a Gloop array are appended one by one. */
    public static void cursorAppend(GloopCursor cursor, Object value) {
        Object elements = value instanceof GloopObject && ((GloopObject<?>) value).isArray() ? ((GloopObject<?>) value).getValue() : value;
        if (elements instanceof Object[])
            elements = Arrays.asList((Object[]) elements);
        if (elements instanceof Collection)
            ((Collection<?>) elements).forEach(cursor::append);
        else
            cursor.append(value);
    }

    /** Records written to an output cursor; records read plus those left (which are read) for an input cursor. */
    public static long cursorSize(GloopCursor cursor) {
        return cursor.getPosition() + cursorLast(cursor);
    }

    public static int cursorSkip(GloopCursor cursor, int skipCount) {
        int skipped = 0;
        while (skipped < skipCount && cursor.hasNext()) {
            cursor.nextRecord();
            skipped++;
        }
        return skipped;
    }

    public static int cursorLast(GloopCursor cursor) {
        return cursorSkip(cursor, Integer.MAX_VALUE);
    }

    public static void cursorClose(GloopCursor cursor) {
        cursor.close();
    }

    /** Reads the rest of a cursor into output{cursorValues[]*{}}. */
    public static GloopModel cursorToArray(GloopCursor cursor) {
        GloopModel output = GloopObject.fromGloopDoc("output{\ncursorValues[]*{\n}\n}");
        GloopModel values = output.get("cursorValues");
        values.setValue(new ArrayList<>());
        while (cursor.hasNext()) {
            cursor.nextRecord();
            values.leftShift(cursor.getValue());
        }
        return output;
    }

    public static String contextToJsonString(GloopExecutionContext context) {
        return GloopObjectUtils.toJson(context.getCurrentVariableContext());
    }
}
