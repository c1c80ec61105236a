// Stand-in for the Gloop library's YAML input cursor: reads the documents of a YAML stream one by one with SnakeYAML.
package io.toro.gloop.cursor.yaml;

import io.toro.gloop.cursor.InputCursorSupport;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.GloopObjectUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

/**
 * Each record is {@code {nodeName, cursorRecord}}: the value of an entry named in the node names (each element if it
 * is a list), or each element of a root list for {@code $yamlRoot}.
 */
public class GloopYamlInputCursor extends InputCursorSupport {

    private final Reader reader;
    private final Iterator<Object> documents;

    public GloopYamlInputCursor(List<String> nodeNames, String filename, GloopExecutionContext context) throws FileNotFoundException {
        this(nodeNames, new FileInputStream(filename), context);
    }

    public GloopYamlInputCursor(List<String> nodeNames, InputStream inputStream, GloopExecutionContext context) {
        super("gloopYamlCursor", nodeNames, "$yamlRoot", context);
        reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
        documents = GloopObjectUtils.yaml().loadAll(reader).iterator();
    }

    @Override
    protected boolean readMore() {
        if (!documents.hasNext())
            return false;
        search(documents.next(), true);
        return true;
    }

    @Override
    public void close() {
        try {
            reader.close();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
