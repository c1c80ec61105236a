// Stand-in for the Gloop library's Solr output cursor: records (Gloop models) written to a Solr core as documents.
package io.toro.gloop.cursor.solr;

import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.cursor.GloopCursor;
import io.toro.gloop.object.property.GloopModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.common.SolrInputDocument;

/**
 * Sends the documents once batchSize are cached and at close; commits after each send ("Batch"), at close
 * ("On Close") or never ("Never").
 */
public class GloopSolrOutputCursor implements GloopCursor {

    private final SolrClient client;
    private final String commitMode;
    private final boolean closeClient;
    private final int batchSize;
    private final List<SolrInputDocument> documents = new ArrayList<>();
    private long position;
    private boolean closed;

    public GloopSolrOutputCursor(SolrClient client, String commitMode, boolean closeClient, GloopExecutionContext context) {
        this(client, commitMode, closeClient, 1000, context);
    }

    public GloopSolrOutputCursor(SolrClient client, String commitMode, boolean closeClient, int batchSize,
                                 GloopExecutionContext context) {
        if (!List.of("Never", "Batch", "On Close").contains(commitMode))
            throw new IllegalArgumentException("Unknown commit mode '" + commitMode + "'");
        this.client = client;
        this.commitMode = commitMode;
        this.closeClient = closeClient;
        this.batchSize = Math.max(1, batchSize);
        if (context != null)
            context.addCloseable(this);
    }

    @Override
    public void append(Object value) {
        if (closed)
            throw new IllegalStateException("The cursor is closed");
        documents.add(value instanceof SolrInputDocument ? (SolrInputDocument) value : ((GloopModel) value).getValue(SolrInputDocument.class));
        position++;
        if (documents.size() >= batchSize)
            send("Batch");
    }

    private void send(String commitOn) {
        try {
            if (!documents.isEmpty())
                client.add(documents);
            documents.clear();
            if (commitMode.equals(commitOn))
                client.commit();
        } catch (SolrServerException | IOException e) {
            throw new IllegalStateException("Writing to Solr failed: " + e.getMessage(), e);
        }
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public void nextRecord() {
        throw new UnsupportedOperationException("GloopSolrOutputCursor is an output cursor");
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void close() {
        if (closed)
            return;
        closed = true;
        send(commitMode.equals("Batch") ? "Batch" : "On Close");
        try {
            if (closeClient)
                client.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
