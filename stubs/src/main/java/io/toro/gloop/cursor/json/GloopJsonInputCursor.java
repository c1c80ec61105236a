// Stand-in for the Gloop library's JSON input cursor: streams a JSON document with Jackson, one matching node at a time.
package io.toro.gloop.cursor.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import io.toro.gloop.cursor.InputCursorSupport;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.GloopObjectUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Each record is {@code {nodeName, cursorRecord}}: the value of a field named in the node names (each element if it
 * is an array), or each element of the root array for {@code $jsonRoot}. Nodes inside a found node are not searched.
 */
public class GloopJsonInputCursor extends InputCursorSupport {

    private final JsonParser parser;
    /** The node whose array elements are being read, if any. */
    private String arrayName;

    public GloopJsonInputCursor(List<String> nodeNames, String filename, String encoding, GloopExecutionContext context) throws IOException {
        this(nodeNames, new FileInputStream(filename), encoding, context);
    }

    public GloopJsonInputCursor(List<String> nodeNames, InputStream inputStream, String encoding, GloopExecutionContext context) throws IOException {
        super("gloopJsonCursor", nodeNames, "$jsonRoot", context);
        parser = GloopObjectUtils.JSON.getFactory().createParser(new InputStreamReader(inputStream, encoding == null ? "UTF-8" : encoding));
    }

    @Override
    protected boolean readMore() throws IOException {
        JsonToken token = parser.nextToken();
        if (token == null)
            return false;
        if (arrayName != null) {
            if (token == JsonToken.END_ARRAY)
                arrayName = null;
            else
                found.add(new Object[]{arrayName, GloopObjectUtils.JSON.readValue(parser, Object.class)});
        } else if (token == JsonToken.START_ARRAY && parser.getParsingContext().getParent().inRoot() && nodeNames.contains("$jsonRoot")) {
            arrayName = "$jsonRoot";
        } else if (token == JsonToken.FIELD_NAME && nodeNames.contains(parser.currentName())) {
            String name = parser.currentName();
            if (parser.nextToken() == JsonToken.START_ARRAY)
                arrayName = name;
            else
                found.add(new Object[]{name, GloopObjectUtils.JSON.readValue(parser, Object.class)});
        }
        return true;
    }

    @Override
    public void close() {
        try {
            parser.close();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
