/*
 * Keeps tracker documents, states and types in one Solr core, told apart by a kind field. Each
 * record's whole object is stored as JSON in a json field and rebuilt from it on reads. Every
 * document change goes through update, which reads the stored copy, applies the change and
 * rewrites the whole index entry, keeping its accumulated docContent. Writes only set the
 * uncommitted flag, which query clears by committing before any search. The synchronized methods
 * share that flag and the lastStateId counter, so state ids are given out one at a time.
 */
package io.toro.martini.tracker;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.toro.common.data.Page;
import io.toro.common.data.Pageable;
import io.toro.martini.exception.ToroException;
import io.toro.martini.ipackage.PackageConstant;
import io.toro.martini.solr.SolrCoreContainer;
import io.toro.martini.tracker.web.model.SearchDocument;
import io.toro.martini.util.ApplicationUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.util.ClientUtils;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrInputDocument;

/**
 * The tracker on the {@code tracker} Solr core of the core package. A document is indexed with the fields of its
 * {@link SearchDocument} (plus the text of its indexed states) and kept whole as JSON; each state is a Solr document
 * {@code state-<id>} holding its content, each type one {@code type-<id>}. Reads by id see every change at once
 * (real-time get); a search first commits (soft) the changes.
 */
public class SolrTracker implements TrackerService, TrackerRepository, TrackerFactory, TrackerSearchService {

    /**
     * One shared mapper; it is never reconfigured after creation, which is what Jackson needs for
     * sharing across threads.
     */
    private static final ObjectMapper JSON = new ObjectMapper();
    private final SolrCoreContainer solr;
    /**
     * Highest state id given out; -1 means it has not yet been read from the index, which happens
     * on the first saveState.
     */
    private long lastStateId = -1;
    /**
     * True after an add or delete not yet committed; only query reads and clears it.
     */
    private boolean uncommitted;

    public SolrTracker(SolrCoreContainer solr) {
        this.solr = solr;
    }

    private SolrClient client() {
        // Every call asks the container again; all tracker records live in the core package's
        // tracker core.
        String core = PackageConstant.CORE_PACKAGE_NAME;
        return solr.getClient(core, ApplicationUtils.getPackageHomePath().resolve(core), PackageConstant.CORE_TRACKER_SOLR_CORE_NAME);
    }

    private Optional<SolrDocument> get(String id) {
        try {
            // A null from getById becomes empty; Solr failures become IllegalStateException with
            // the cause kept.
            return Optional.ofNullable(client().getById(id));
        } catch (SolrServerException | IOException e) {
            throw new IllegalStateException("Reading tracker document '" + id + "' failed: " + e.getMessage(), e);
        }
    }

    private static <T> T fromJson(SolrDocument document, Class<T> type) {
        try {
            // The object is rebuilt from the json field written by add, not from the indexed
            // fields.
            return JSON.readValue((String) document.getFirstValue("json"), type);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void add(SolrInputDocument document, String kind, Object value) {
        try {
            // kind separates documents, states and types in the shared core; every search filters
            // on it.
            document.setField("kind", kind);
            document.setField("json", JSON.writeValueAsString(value));
            client().add(document);
            // Set only after Solr accepted the add.
            uncommitted = true;
        } catch (SolrServerException | IOException e) {
            throw new IllegalStateException("Writing to the tracker failed: " + e.getMessage(), e);
        }
    }

    private void write(Document document, Collection<Object> contents) {
        // The map form of SearchDocument gives the indexed fields, with one level of nested maps
        // flattened; for example, a value {a=1} under any key becomes field a=1.
        SearchDocument search = new SearchDocument(document);
        SolrInputDocument input = new SolrInputDocument();
        JSON.convertValue(search, Map.class).forEach((key, value) -> {
            if (value instanceof Map)
                ((Map<?, ?>) value).forEach((k, v) -> input.setField((String) k, v));
            else if (value != null && !"".equals(value))
                input.setField((String) key, value);
        });
        // Set after the map, so these three always win over same-named entries from
        // SearchDocument.
        input.setField("id", document.internalId());
        input.setField("timeReceived", search.getTimeReceived());
        // Replaces the field with the given list, so callers must pass every earlier text they
        // want kept.
        input.setField("docContent", contents);
        // The whole Document goes to json, so logs, properties and links come back on reads
        // without being indexed.
        add(input, "document", document);
    }

    /** Changes an existing document and indexes it again, with the text of a new indexed state if given. */
    private synchronized <T> T update(String internalId, Function<Document, T> change, String content) {
        // Synchronized, so two changes cannot start from the same stored copy and lose one;
        // real-time get also sees a change made just before.
        SolrDocument stored = get(internalId).orElseThrow(() -> new IllegalArgumentException("No tracker document '" + internalId + "'"));
        Document document = fromJson(stored, Document.class);
        // The change edits the deserialised copy; its return value, such as whether a link was
        // removed, goes back to the caller.
        T result = change.apply(document);
        // Starts from the stored texts so earlier indexed states stay searchable; List.of covers a
        // document with none.
        List<Object> contents = new ArrayList<>(Optional.ofNullable(stored.getFieldValues("docContent")).orElse(List.of()));
        if (content != null)
            contents.add(content);
        write(document, contents);
        return result;
    }

    /** Commits (soft) what was written since the last search, then searches. */
    private synchronized QueryResponse query(SolrQuery query) throws ToroException {
        try {
            // The flags are waitFlush, waitSearcher and softCommit, so the search below waits
            // until pending writes are searchable.
            if (uncommitted)
                client().commit(true, true, true);
            // If commit throws, this line is skipped and the flag stays set, so the next search
            // commits again.
            uncommitted = false;
            return client().query(query);
        } catch (SolrServerException | IOException | RuntimeException e) {
            throw new ToroException("Tracker search failed: " + e.getMessage(), e);
        }
    }

    private <T> Page<T> page(String kind, String filter, Pageable pageable, Class<T> type) {
        // The id sort gives a stable order across pages; filter is appended to the kind clause,
        // for example kind:document AND documentTypeId:x.
        SolrQuery query = new SolrQuery("*:*").addFilterQuery("kind:" + kind + filter).setSort("id", SolrQuery.ORDER.asc);
        query.setStart((int) pageable.getOffset()).setRows(pageable.getSize());
        try {
            QueryResponse response = query(query);
            return new Page<>(response.getResults().stream().map(d -> fromJson(d, type)).collect(Collectors.toList()),
                    response.getResults().getNumFound());
        } catch (ToroException e) {
            // Rethrown unchecked with the same message, because page's callers handle no checked
            // exception.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    // TrackerFactory

    @Override
    public synchronized Tracker create(String internalId, Document document) {
        // Only an unknown id creates a record; for an existing one nothing is written and only a
        // new handle is returned.
        if (get(internalId).isEmpty()) {
            document.internalId = internalId;
            // The document must have a type; its type record is saved the first time that id is
            // seen, so getTypes lists it.
            if (getType(document.type().id()).isEmpty())
                saveType(document.type());
            write(document, List.of());
        }
        // The handle holds only the id; every call reads and rewrites the stored document.
        return new Tracker() {
            @Override
            public String id() {
                return internalId;
            }

            @Override
            public void moveTo(String stateName, byte[] content) {
                try {
                    // States made through a handle are never indexed, so their content stays out
                    // of docContent.
                    saveState(internalId, Document.State.create(stateName, false), new ByteArrayInputStream(content));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }

            @Override
            public void put(String key, String value) {
                saveProperty(internalId, key, value);
            }
        };
    }

    // TrackerRepository

    @Override
    public Optional<Document.State> findState(Long stateId, OutputStream contentSink) {
        // Writes the decoded content to the sink before returning the state; nothing is written
        // when no such state exists.
        return get("state-" + stateId).map(stored -> {
            try {
                contentSink.write(Base64.getDecoder().decode((String) stored.getFirstValue("content")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return fromJson(stored, Document.State.class);
        });
    }

    /** Gives the state the next id and makes it the document's current state. */
    @Override
    public synchronized void saveState(String internalId, Document.State state, InputStream content) throws IOException {
        // Reads the whole stream first, so a read failure leaves the counter and the document
        // untouched.
        byte[] bytes = content.readAllBytes();
        if (lastStateId < 0) {
            // The highest stateId in the index; with none the counter starts at 0, so the first
            // state gets 1.
            SolrQuery last = new SolrQuery("kind:state").setSort("stateId", SolrQuery.ORDER.desc).setRows(1);
            try {
                // The query commits pending writes first, so states saved earlier are counted;
                // after this the counter lives in memory.
                lastStateId = query(last).getResults().stream().mapToLong(d -> (Long) d.getFirstValue("stateId")).findFirst().orElse(0);
            } catch (ToroException e) {
                throw new IOException(e.getMessage(), e);
            }
        }
        // The counter moves only after update succeeds, so an unknown document throws there and
        // the same id is used next time.
        state.id = lastStateId + 1;
        // The state becomes the document's current one; only indexed content, read as UTF-8, is
        // added to its searchable text.
        update(internalId, document -> document.stateName = state.name, state.indexed ? new String(bytes, StandardCharsets.UTF_8) : null);
        lastStateId = state.id;
        SolrInputDocument input = new SolrInputDocument();
        input.setField("id", "state-" + state.id);
        input.setField("stateId", state.id);
        input.setField("internalId", internalId);
        input.setField("stateName", state.name);
        // Content is stored as Base64 text in the state record; findState decodes it.
        input.setField("content", Base64.getEncoder().encodeToString(bytes));
        add(input, "state", state);
    }

    @Override
    public void saveLog(String internalId, Document.Log log) {
        // Logs are only appended, so saving the same log twice shows it twice.
        update(internalId, document -> document.logs.add(log), null);
    }

    /** A property of the same name is replaced. */
    @Override
    public void saveProperty(String internalId, String name, String value) {
        update(internalId, document -> {
            // Example: properties [a=1, b=2] and saveProperty a=3 give [b=2, a=3], so a replaced
            // key moves to the end.
            document.properties.removeIf(property -> property.key.equals(name));
            return document.properties.add(Document.Property.create(name, value));
        }, null);
    }

    @Override
    public void addParent(String id, String parentId) {
        // An id already present is not added again, though the document is still rewritten.
        update(id, document -> document.parentIds.add(parentId), null);
    }

    @Override
    public boolean removeParent(String id, String parentId) {
        // Returns whether the id was there; the document is rewritten either way.
        return update(id, document -> document.parentIds.remove(parentId), null);
    }

    @Override
    public void addChild(String id, String childId) {
        update(id, document -> document.childIds.add(childId), null);
    }

    @Override
    public boolean removeChild(String id, String childId) {
        return update(id, document -> document.childIds.remove(childId), null);
    }

    // TrackerService

    @Override
    public Page<Document.Type> getTypes(DocumentTypeSearchParam searchParam, Pageable pageable) {
        // An empty extra filter lists every type record, sorted by id.
        return page("type", "", pageable, Document.Type.class);
    }

    @Override
    public void saveType(Document.Type type) {
        SolrInputDocument input = new SolrInputDocument();
        // Saving an id already present replaces that record, since Solr overwrites by id.
        input.setField("id", "type-" + type.id());
        input.setField("documentTypeId", type.id());
        input.setField("documentTypeName", type.name());
        add(input, "type", type);
    }

    @Override
    public Optional<Document.Type> getType(String typeId) {
        return get("type-" + typeId).map(stored -> fromJson(stored, Document.Type.class));
    }

    @Override
    public boolean deleteType(String typeId) {
        // Escaping makes an id with query characters, such as a colon, match literally.
        return delete("id:" + ClientUtils.escapeQueryChars("type-" + typeId));
    }

    @Override
    public Page<Document> getDocumentsByType(String typeId, Pageable pageable) {
        // Only document records of that type, ordered by internal id.
        return page("document", " AND documentTypeId:" + ClientUtils.escapeQueryChars(typeId), pageable, Document.class);
    }

    @Override
    public Optional<Document> getDocument(String documentId) {
        return get(documentId).map(stored -> fromJson(stored, Document.class));
    }

    /** Deletes the document with its states. */
    @Override
    public boolean deleteDocument(String documentId) {
        // Example: id d1 matches document d1 and every state record whose internalId is d1; type
        // records are left alone.
        return delete("id:" + ClientUtils.escapeQueryChars(documentId) + " OR (kind:state AND internalId:" + ClientUtils.escapeQueryChars(documentId) + ")");
    }

    private synchronized boolean delete(String query) {
        try {
            // The count runs first and commits pending writes, so the result tells whether
            // anything matched; zero rows fetches no records.
            boolean found = query(new SolrQuery(query).setRows(0)).getResults().getNumFound() > 0;
            // The delete is not committed here; setting uncommitted makes the next search commit
            // it.
            client().deleteByQuery(query);
            uncommitted = true;
            return found;
        } catch (SolrServerException | IOException | ToroException e) {
            throw new IllegalStateException("Deleting from the tracker failed: " + e.getMessage(), e);
        }
    }

    @Override
    public Optional<Document.State> getState(Long stateId) {
        // The null stream discards the content, so only the state is returned.
        return findState(stateId, OutputStream.nullOutputStream());
    }

    @Override
    public Optional<Document.State> getState(String documentId, Long stateId) {
        // Gives empty when the state belongs to another document, not only when it is missing.
        return get("state-" + stateId).filter(stored -> documentId.equals(stored.getFirstValue("internalId")))
                .map(stored -> fromJson(stored, Document.State.class));
    }

    @Override
    public void writeState(Long stateId, OutputStream out) throws IOException {
        findState(stateId, out).orElseThrow(() -> new IOException("No tracker state " + stateId));
    }

    @Override
    public void writeState(String documentId, Long stateId, OutputStream out) throws IOException {
        // Checks ownership first, so a state of another document throws before anything is
        // written.
        getState(documentId, stateId).orElseThrow(() -> new IOException("No state " + stateId + " of tracker document '" + documentId + "'"));
        writeState(stateId, out);
    }

    /** Resubmitting runs the document's endpoint again; no endpoint records documents yet. */
    @Override
    public void resubmitState(String documentId, long stateId) {
        throw new UnsupportedOperationException("No endpoint can resubmit tracker document '" + documentId + "'");
    }

    // TrackerSearchService

    @Override
    public DocumentSearchResult search(String query, Pageable pageable) throws ToroException {
        // An empty facet array asks for no facets.
        return search(query, pageable, new String[0]);
    }

    @Override
    public DocumentSearchResult search(String query, Pageable pageable, String... facets) throws ToroException {
        // A null or empty query matches everything; only document records are searched, newest
        // first.
        SolrQuery solrQuery = new SolrQuery(query == null || query.isEmpty() ? "*:*" : query).addFilterQuery("kind:document");
        solrQuery.setStart((int) pageable.getOffset()).setRows(pageable.getSize()).setSort("timeReceived", SolrQuery.ORDER.desc);
        if (facets != null && facets.length > 0)
            solrQuery.addFacetField(facets).setFacetMinCount(1);
        QueryResponse response = query(solrQuery);
        Map<String, Map<String, Long>> counts = new LinkedHashMap<>();
        // Facet fields come back only when facets were asked for; counts keep Solr's order.
        if (response.getFacetFields() != null)
            response.getFacetFields().forEach(field -> field.getValues().forEach(count ->
                    counts.computeIfAbsent(field.getName(), name -> new LinkedHashMap<>()).put(count.getName(), count.getCount())));
        return new DocumentSearchResult(new PaginatedDocument(response.getResults().stream().map(d -> fromJson(d, Document.class))
                .collect(Collectors.toList()), response.getResults().getNumFound()), counts);
    }

    /** Each filter takes any of its values; the page is 1-based. */
    @Override
    public DocumentSearchResult search(SearchParam param) throws ToroException {
        // Checked here because page - 1 is passed on, and page 0 would become -1.
        if (param.page < 1 || param.pageSize < 1)
            throw new ToroException("Page and page size must be 1 or more");
        // Parentheses stop an OR in the user query from swallowing the ANDs added after it; for
        // example, a OR b becomes (a OR b) AND stateName:(x OR y).
        StringBuilder query = new StringBuilder("(" + (param.query == null || param.query.isEmpty() ? "*:*" : param.query) + ")");
        param.filters.forEach((field, values) -> query.append(" AND ").append(field).append(":(")
                .append(values.stream().map(ClientUtils::escapeQueryChars).collect(Collectors.joining(" OR "))).append(')'));
        // Instant prints ISO-8601 with a Z, the form Solr date ranges take; a missing end leaves
        // that side open, as in [start TO *].
        if (param.startDate != null || param.endDate != null)
            query.append(" AND timeReceived:[").append(param.startDate == null ? "*" : param.startDate.toInstant()).append(" TO ")
                    .append(param.endDate == null ? "*" : param.endDate.toInstant()).append(']');
        // Converts the 1-based page to the index passed to Pageable.create: page 1 becomes 0.
        return search(query.toString(), Pageable.create(param.page - 1, param.pageSize));
    }
}
