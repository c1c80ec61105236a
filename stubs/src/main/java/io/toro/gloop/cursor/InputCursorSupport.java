// Stand-in for the Gloop library's input cursor base: records of the form {nodeName, cursorRecord} read ahead one at a time.
package io.toro.gloop.cursor;

import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.GloopObjectRegistry;
import io.toro.gloop.object.cursor.GloopCursor;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObjectObject;
import io.toro.gloop.object.property.GloopString;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class InputCursorSupport implements GloopCursor {

    private final String recordName;
    protected final List<String> nodeNames;
    private final String rootName;
    /** Found records not handed out yet, as {nodeName, value}. */
    protected final Deque<Object[]> found = new ArrayDeque<>();
    private GloopModel current;
    private long position;

    protected InputCursorSupport(String recordName, List<String> nodeNames, String rootName, GloopExecutionContext context) {
        this.recordName = recordName;
        this.nodeNames = nodeNames;
        this.rootName = rootName;
        if (context != null)
            context.addCloseable(this);
    }

    /** Reads on until a record is found; false at the end of the data. */
    protected abstract boolean readMore() throws IOException;

    @Override
    public boolean hasNext() {
        try {
            while (found.isEmpty())
                if (!readMore())
                    return false;
            return true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void nextRecord() {
        if (!hasNext())
            throw new NoSuchElementException("No more records");
        Object[] next = found.poll();
        current = new GloopModel(recordName);
        current.addChild(new GloopString("nodeName", (String) next[0]));
        current.addChild(new GloopObjectObject("cursorRecord", GloopObjectRegistry.getRegisteredObject((String) next[0], next[1])));
        position++;
    }

    @Override
    public Object getValue() {
        return current;
    }

    @Override
    public long getPosition() {
        return position;
    }

    /** Finds records in a parsed tree: the elements of a root list, and the values (list elements) of named entries. */
    protected void search(Object tree, boolean root) {
        if (root && tree instanceof List && nodeNames.contains(rootName)) {
            ((List<?>) tree).forEach(element -> found.add(new Object[]{rootName, element}));
        } else if (tree instanceof Map) {
            ((Map<?, ?>) tree).forEach((key, value) -> {
                if (!nodeNames.contains(String.valueOf(key)))
                    search(value, false);
                else if (value instanceof List)
                    ((List<?>) value).forEach(element -> found.add(new Object[]{String.valueOf(key), element}));
                else
                    found.add(new Object[]{String.valueOf(key), value});
            });
        } else if (tree instanceof Collection) {
            ((Collection<?>) tree).forEach(element -> search(element, false));
        }
    }
}
