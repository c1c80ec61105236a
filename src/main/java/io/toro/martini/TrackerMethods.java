/*
 * Exposes static, Gloop-callable functions that create, update, read, relate and search tracker
 * documents by handing work to a tracker service, a search service, a tracker factory and a
 * repository. Those four collaborators live in static fields filled by the package-private
 * constructor, so that constructor must run before the methods are used, and building another
 * instance swaps them for every caller. Most write operations are overload chains: thinner forms
 * fill in defaults such as empty content, the INFO level, an index flag or an empty property map,
 * then converge on one full addDocument, addDocumentState or addDocumentLog that does the work and
 * returns an id string. Read operations either return domain objects straight from the service,
 * with null for a missing record, or wrap them in GloopModel outputs parsed from the GloopDoc
 * template constants. Searches build either a Pageable or a SearchParam and pass it to the search
 * service.
 */
package io.toro.martini;

import io.toro.common.data.Pageable;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopHide;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.martini.exception.ToroException;
import io.toro.martini.tracker.Document;
import io.toro.martini.tracker.DocumentSearchResult;
import io.toro.martini.tracker.PaginatedDocument;
import io.toro.martini.tracker.SearchParam;
import io.toro.martini.tracker.Tracker;
import io.toro.martini.tracker.TrackerFactory;
import io.toro.martini.tracker.TrackerRepository;
import io.toro.martini.tracker.TrackerSearchService;
import io.toro.martini.tracker.TrackerService;
import io.toro.martini.tracker.web.model.SearchDocument;
import io.toro.martini.util.ApplicationLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.Month;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringEscapeUtils;
import org.springframework.util.Assert;

/**
 * Holds only static entry points plus the static collaborator fields; creating an instance is
 * needed solely to run the constructor that fills those fields.
 */
public final class TrackerMethods {

    private static final ApplicationLogger LOG = new ApplicationLogger(TrackerMethods.class);

    /**
     * Page size used by the two searchTracker overloads that take no paging arguments; the full
     * searchTracker takes its pageSize from the caller instead.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * These four non-final statics are written only by the constructor and start out null, so any
     * method that reaches one before an instance has been created fails with NullPointerException.
     */
    private static TrackerService TRACKER_SERVICE;

    private static TrackerSearchService TRACKER_SEARCH_SERVICE;

    private static TrackerFactory TRACKER_FACTORY;

    private static TrackerRepository TRACKER_REPOSITORY;

    /**
     * Output shape for getTrackerDocument: an output object with one child named trackerDocument
     * of type Document. The same constant feeds the annotation and fromGloopDoc, and the child
     * name before the # must match the string passed to get, or the lookup finds nothing to fill.
     */
    private static final String DOCUMENT_OUTPUT = "output{\n"
            + "trackerDocument#io.toro.martini.tracker.Document{\n}\n}";

    /**
     * Output shape for getTrackerDocumentStateContent; its child name trackerDocumentStateContent
     * is looked up by that exact string when the result is built, so renaming it here means
     * renaming it there too.
     */
    private static final String DOCUMENT_STATE_CONTENT_OUTPUT = "output{\n"
            + "trackerDocumentStateContent#io.toro.martini.tracker.DocumentStateContent{\n}\n}";

    private static final String DOCUMENT_STATE_CONTENT_REFERENCE = "io.toro.martini.tracker.DocumentStateContent";

    /**
     * Output shape for the model-returning searchTracker; the searchResult child it declares is
     * fetched by name before its searchResults, numFound$Gloop and facets properties are filled.
     */
    private static final String SEARCH_RESULT_OUTPUT = "output{\n"
            + "searchResult#io.toro.martini.tracker.SearchResult{\n}\n}";

    /**
     * Writes straight into the static fields, so whichever instance is built last supplies the
     * collaborators for all static calls. No argument is checked, so a null collaborator only
     * shows up later as a NullPointerException inside the first method that uses it.
     */
    TrackerMethods(TrackerService trackerService, TrackerFactory trackerFactory,
            TrackerSearchService trackerSearchService, TrackerRepository trackerRepository) {

        TRACKER_SERVICE = trackerService;
        TRACKER_FACTORY = trackerFactory;
        TRACKER_SEARCH_SERVICE = trackerSearchService;
        TRACKER_REPOSITORY = trackerRepository;
    }

    @GloopObjectParameter(DOCUMENT_OUTPUT)
    @GloopComment("Get Tracker Document")
    public static GloopModel getTrackerDocument(@GloopParameter(allowNull = false) String internalId)
            throws ToroException {

        // getDocument yields an Optional; an absent document becomes a null return here rather
        // than an exception, unlike getTrackerDocumentStateContent, which throws for a missing
        // state.
        Document doc = TRACKER_SERVICE.getDocument(internalId).orElse(null);

        if (doc == null) {
            return null;
        }

        // Parses the template, then fills its trackerDocument child with the document; callers
        // receive the outer output model and read the document under the trackerDocument key.
        GloopModel outputModel = GloopObject.fromGloopDoc(DOCUMENT_OUTPUT);
        GloopModel docModel = outputModel.get("trackerDocument");

        docModel.setValue(doc);

        return outputModel;
    }

    @GloopObjectParameter(DOCUMENT_STATE_CONTENT_OUTPUT)
    @GloopComment("Get Tracker Document State Content")
    public static GloopModel getTrackerDocumentStateContent(@GloopParameter(allowNull = false) Long documentStateId)
            throws ToroException {

        // The buffer is handed to findState, and whatever bytes it holds once that call returns
        // become the content property below, so it must not be read before the lookup.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // A missing state id throws a RuntimeException naming the id, e.g. id 42 gives the message
        // State with id '42' not found., so this method never returns null.
        Document.State state = TRACKER_REPOSITORY.findState(documentStateId, baos)
                .orElseThrow(() -> new RuntimeException("State with id '" + documentStateId + "' not found."));

        GloopModel outputModel = GloopModel.fromGloopDoc(DOCUMENT_STATE_CONTENT_OUTPUT);
        GloopModel stateContentModel = outputModel.get("trackerDocumentStateContent");

        // The three property names, each with the $Gloop suffix, are fetched by exact name from
        // the DocumentStateContent child; a name that does not match the model leaves nothing to
        // set.
        GloopObject filename = stateContentModel.get("filename$Gloop");
        filename.setValue(state.contentFileName());

        GloopObject index = stateContentModel.get("index$Gloop");
        // index is copied from the state's indexed flag, so it reports whether the state was saved
        // with indexing.
        index.setValue(state.indexed());

        GloopObject content = stateContentModel.get("content$Gloop");
        // toByteArray copies the whole buffer, so the full stored content is held in memory inside
        // the returned model.
        content.setValue(baos.toByteArray());

        return outputModel;
    }

    /**
     * Each entry must be a decimal integer, or parseInt throws NumberFormatException. A null array
     * gives null (no filter). For example, {"12", "3"} becomes [12, 3].
     */
    private static Integer[] convertToInt(String[] values) {
        return values == null ? null : Arrays.stream(values).map(Integer::parseInt).toArray(Integer[]::new);
    }

    /**
     * Each entry must exactly match a Month constant name, such as "MARCH". Values like "march" or
     * "3" throw IllegalArgumentException, and a null array gives null.
     */
    private static Month[] convertToMonth(String[] values) {
        return values == null ? null : Arrays.stream(values).map(Month::valueOf).toArray(Month[]::new);
    }

    /**
     * Passes the id straight to the service with no existence check and no Gloop annotations; what
     * happens for an unknown id is decided by the service.
     */
    public static void deleteDocument(String internalId) {
        TRACKER_SERVICE.deleteDocument(internalId);
    }

    @GloopParameter("Document")
    @GloopComment( "<p>Get a tracker document from the database.</p>\n"
            + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "   def document = '4324234523512-654645435'.getDocument(  )\n"
            + "</pre>")
    @GloopHide
    public static Document getDocument(
            @GloopParameter(name = "internalId", value = "ID of the Document") String internalId ) {
        // An unknown id gives null rather than an exception, so callers must check the result
        // before using it.
        return TRACKER_SERVICE.getDocument( internalId ).orElse( null );
    }

    @GloopParameter("List<Document>")
    @GloopComment( "<p>Get a list of tracker documents under a documentType from the database. </p>\n"
            + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "   def document = '4324234523512-654645435'.getDocumentsFromDocType(  )\n"
            + "</pre>")
    @GloopHide
    public static List<Document> getDocumentsFromDocType(
            @GloopParameter(name = "documentTypeId", value = "ID of the DocumentType") String documentTypeId ) {
        // Page index 0 with size Integer.MAX_VALUE requests one page large enough for every
        // document of the type; only that page's content list is returned, so any paging totals
        // are dropped.
        final Pageable all = Pageable.create( 0, Integer.MAX_VALUE );
        return TRACKER_SERVICE.getDocumentsByType(
                documentTypeId, all ).getContent();
    }

    @GloopParameter("DocumentType")
    @GloopComment( "<p>Get a tracker document type from the database.</p>\n"
            + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "   def document = '4324234523512-654645435'.getDocumentType(  )\n"
            + "</pre>")
    @GloopHide
    public static Document.Type getDocumentType(
            @GloopParameter(name = "documentTypeId", value = "of the DocumentType") String documentTypeId ) {
        // A missing type gives null, following the same Optional-to-null rule as getDocument.
        return TRACKER_SERVICE.getType( documentTypeId ).orElse( null );
    }

    @GloopParameter("Document")
    @GloopComment( "<p>Get a tracker document state from the database.</p>\n"
            + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "   def documentState = 12345.getDocumentState(  )\n"
            + "</pre>")
    @GloopHide
    public static Document.State getDocumentState(
            @GloopParameter(name = "stateId", value = "ID of the DocumentState") Long stateId ) {
        // A missing state gives null; the stored content is not loaded here, unlike
        // getTrackerDocumentStateContent, which fills a buffer with it.
        return TRACKER_SERVICE.getState( stateId ).orElse( null );
    }

    @GloopParameter("document internalId")
    @GloopComment( "<p>Add Document State to Tracker Database. DocumentState will not be indexed by default in the"
            + " database.</p>\n"
            + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "   '4324234523512-654645435'.addDocumentState( \"Started\" )\n"
            + "</pre>")
    public static String addDocumentState(
            @GloopParameter( name = "internalId", value = "ID of the DocumentState", allowNull = false )
                    String internalId,
            @GloopParameter( name = "stateName", value = "The current state of the Document. Example state: Started,"
                    + " Stopped, and Error", allowNull = false ) String stateName ) {
        // Two-argument form: null content with index false; the four-argument form swaps the null
        // for an empty array, so the state is saved with zero bytes and left unindexed.
        return addDocumentState( internalId, stateName, null, false );
    }

    @GloopParameter("document internalId")
    @GloopComment( "<p>Add Document State to Tracker Database. DocumentState will be indexed by default in the"
            + " database.</p>\n"
            + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "   '4324234523512-654645435'.addDocumentState( \"Started\", \"This is an example Content\" )\n"
            + "</pre>")
    public static String addDocumentState(
            @GloopParameter( name = "internalId", value = "ID of the DocumentState", allowNull = false )
                    String internalId,
            @GloopParameter( name = "stateName", value = "The state of the Document. Example state: Started, Stopped, "
                    + "and Error", allowNull = false ) String stateName,
            @GloopParameter( name = "content", value = "Data Content in String of the DocumentState", allowNull = false )
                    String content ) {
        // String.getBytes() with no argument encodes with the JVM default charset; the bytes then
        // go through the byte[] overload, so this form is saved with index true. A null content
        // throws NullPointerException here.
        return addDocumentState( internalId, stateName, content.getBytes() );
    }

    @GloopParameter("document internalId")
    @GloopComment( "<p>Add Document State to Tracker Database. DocumentState will be indexed by default in the"
            + " database.</p>\n"
            + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "   '4324234523512-654645435'.addDocumentState( \"Started\", \"This is an example Content\".getBytes() )\n"
            + "</pre>")
    public static String addDocumentState(
            @GloopParameter( name = "internalId", value = "ID of the DocumentState", allowNull = false )
                    String internalId,
            @GloopParameter( name = "stateName", value = "The state of the Document. Example state: Started, Stopped, "
                    + "and Error", allowNull = false ) String stateName,
            @GloopParameter( name = "content", value = "Data Content in byte array of the DocumentState" )
                    byte[] content ) {
        // Whatever content arrives, including null, is saved with index set to true; only the
        // two-argument form and direct four-argument calls can save an unindexed state.
        return addDocumentState( internalId, stateName, content, true );
    }

    @GloopParameter("document internalId")
    @GloopComment( "<p>Add Document State to Tracker Database.</p> "
            + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "   '4324234523512-654645435'.addDocumentState( \"Started\", \"example-output.xml\" ,\"This is an example\n"
            + "Content\".getBytes() )\n"
            + "</pre>")
    public static String addDocumentState(
            @GloopParameter( name = "internalId", value = "ID of the DocumentState", allowNull = false )
                    String internalId,
            @GloopParameter( name = "stateName", value = "The state of the Document. Example state: Started, Stopped, "
                    + "and Error", allowNull = false ) String stateName,
            @GloopParameter( name = "content", value = "Data Content in byte array of the DocumentState" )
                    byte[] content,
            @GloopParameter( name = "index", allowNull = false, defaultValue = "false" ) boolean index ) {

        // The state object carries only the name and index flag; its content travels separately to
        // the repository as a stream.
        final Document.State state = Document.State.create( stateName, index );
        // ByteArrayInputStream rejects a null buffer, so null content is replaced with an empty
        // array and saved as an empty state body.
        if( content == null ) {
            content = new byte[]{};
        }
        // The resource is typed as InputStream, whose close declares IOException, so the catch is
        // required; any IOException from saving or closing is rethrown unchecked with the state
        // name and document id in the message, e.g. Failed to save state 'Started' to document
        // 'abc' due to an i/o exception.
        try(InputStream source = new ByteArrayInputStream( content ) ) {

            TRACKER_REPOSITORY.saveState( internalId, state, source );

        } catch (IOException e) {
            throw new RuntimeException( "Failed to save state '" + stateName + "' to document '" + internalId
                    + "' due to an i/o exception.", e );
        }


        // Returns the id the caller passed in, unchanged, not an id produced by the repository.
        return internalId;
    }

    @GloopParameter("document internalId")
    @GloopComment( "<p>Add Exception to Tracker Database.</p>\n"
            + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "    } catch ( Exception ex ) {\n"
            + "        '4324234523512-654645435'.addDocumentException( ex )\n"
            + "    }\n"
            + "</pre>\n"
            + "<p>The exception message and stacktrace are written into a simple XML format, and indexed in tracker</p>")
    @Deprecated
    public static String addDocumentException(
            @GloopParameter( name = "internalId", value = "ID of the DocumentState", allowNull = false )
                    String internalId,
            @GloopParameter( name = "ex", value = "Exception to be saved" )
                    Exception ex ) {

        // A null exception saves nothing and simply echoes the id back.
        if( ex == null ) {
            return internalId;
        }

        // The message is HTML-escaped so characters like < and & stay inside the message element;
        // escapeHtml4 returns null for a null message, and string concatenation then writes the
        // text null.
        String xml = "<exception>\n"
                + "    <message>" + StringEscapeUtils.escapeHtml4( ex.getMessage() ) + "</message>\n";

        xml += "    <stacktrace>\n";
        // printStackTrace writes the full trace, including any Caused by sections, into the
        // StringWriter through the PrintWriter wrapper.
        StringWriter sw = new StringWriter();
        ex.printStackTrace( new PrintWriter( sw ) );
        // The trace is placed in a CDATA section without escaping, so its characters are kept as
        // printed.
        xml += "    <![CDATA[\n" + sw.toString() + "]]>";
        xml += "    </stacktrace>\n"
                + "</exception>";

        // Saved as a state named Error through the String overload, which makes it indexed with
        // the XML as content. For an exception whose message is a<b, the content opens with the
        // exception element, then a message element holding a&lt;b, then the stacktrace element.
        return addDocumentState( internalId, "Error", xml );
    }

    @GloopParameter("document internalId")
    @GloopComment( "<p>Add Document Log to Tracker Database.</p>\n"
            + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "   '4324234523512-654645435'.addDocumentLog( \"This is an example logging message\")\n"
            + "</pre>")
    public static String addDocumentLog(
            @GloopParameter( name = "internalId", value = "ID of the DocumentLog", allowNull = false )
                    String internalId,
            @GloopParameter( name = "message", value = "The message of the log", allowNull = false )
                String message ) {

        // Defaults the log level to INFO and delegates to the three-argument form.
        return addDocumentLog( internalId, "INFO", message );
    }

    @GloopParameter("document internalId")
    @GloopComment( "<p>Add Document Log to Tracker Database.</p>\n"
            + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "     '4324234523512-654645435'.addDocumentLog( 'DEBUG' ,\"This is an example logging message\" )\n"
            + "</pre>")
    public static String addDocumentLog(
            @GloopParameter( name = "internalId", value = "ID of the DocumentLog", allowNull = false )
                    String internalId,
            @GloopParameter( name = "messageType", allowNull = false, choices = { "TRACE", "DEBUG", "INFO", "WARN",
                    "ERROR" }, value = "The messageType of the log Available type: </br> <ul> <li>"
                    + "<code>TRACE</code></li>\n"
                    + "                   <li><code>DEBUG</code></li> <li><code>INFO</code></li>"
                    + " <li><code>WARN</code></li>\n"
                    + "                   <li><code>ERROR</code></li>\n"
                    + "                   </ul>" ) String messageType,
            @GloopParameter( name = "message", value = "The message of the log", allowNull = false ) String message ) {

        // LocalDateTime.now() has no zone, and Timestamp.valueOf reads it in the JVM default zone,
        // so getTime() yields epoch milliseconds for the moment of the call.
        long timeReceived = Timestamp.valueOf( LocalDateTime.now() ).getTime();

        // messageType is stored as given; the TRACE to ERROR choices are declared only on the
        // Gloop parameter, and this method does not check them.
        Document.Log log = Document.Log.create( null, timeReceived, messageType, message );

        // The log is saved directly through the repository, so no tracker is created and the
        // document's state is left as it was.
        TRACKER_REPOSITORY.saveLog( internalId, log );

        return internalId;
    }

    @GloopParameter("document internalId")
    @GloopComment( "<p>Add Document Property to Tracker Database.</p>\n"
            + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "     document.addDocumentProperty( \"ExampleProperty\", \"ExampleValue\" )\n"
            + "</pre>")
    @GloopHide
    public static String addDocumentProperty(
            @GloopParameter( name = "document", value = "Tracker document" ) Document document,
            @GloopParameter( name = "propertyName", value = "Property name of the Document" ) String propertyName,
            @GloopParameter( name = "propertyValue", value = "Property value of the Document" )
                    String propertyValue ) {

        // A null document throws IllegalArgumentException with this message before any repository
        // call; otherwise only its internalId is used and the rest of the Document is ignored.
        Assert.notNull( document, "Document must not be null" );

        return addDocumentProperty( document.internalId(), propertyName, propertyValue );
    }

    @GloopParameter("document internalId")
    @GloopComment( "<p>Add Document Property to Tracker Database.</p>\n"
            + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "   '4324234523512-654645435'.addDocumentProperty( \"ExampleProperty\" ,\"ExampleValue\" )\n"
            + "</pre>")
    public static String addDocumentProperty(
            @GloopParameter( name = "internalId", value = "ID of the Document Property", allowNull = false )
                    String internalId,
            @GloopParameter( name = "propertyName", value = "Property name of the Document", allowNull = false )
                    String propertyName,
            @GloopParameter( name = "propertyValue", value = "Property value of the Document", allowNull = false )
                    String propertyValue ) {

        // Name and value go straight to the repository; whether a repeated name replaces or adds a
        // value is decided there, not here.
        TRACKER_REPOSITORY.saveProperty( internalId, propertyName, propertyValue );

        return internalId;
    }

    @GloopComment("Adds a parent document to an existing document\n<p><b>Example usage:</b></p>\n"
            + "<p>\"the-existing-document-id\".addParentDocument(\"parent-document-id-here\")</p>")
    public static void addParentDocument(
            @GloopParameter( name = "internalId", allowNull = false) String internalId,
            @GloopParameter( name = "parentInternalId", allowNull = false) String parentInternalId) {

        // Links the two ids in the repository and returns nothing, unlike removeParentDocument,
        // which reports whether a link was removed.
        TRACKER_REPOSITORY.addParent(internalId, parentInternalId);

    }

    @GloopParameter("true if a parent document has been removed, false otherwise")
    @GloopComment("Removes the parent document on an existing document\n<p><b>Example usage:</b></p>\n"
            + "<p>\"the-existing-document-id\".removeParentDocument(\"parent-document-id-here\")</p>")
    public static boolean removeParentDocument(
            @GloopParameter( name = "internalId") String internalId,
            @GloopParameter( name = "parentInternalId") String parentInternalId) {

        // The repository's boolean is returned unchanged; by the declared result text, false means
        // no parent link was removed. Neither id is marked allowNull here.
        return TRACKER_REPOSITORY.removeParent(internalId, parentInternalId);

    }

    @GloopComment("Adds a child document to an existing document\n<p><b>Example usage:</b></p>\n"
            + "<p>\"the-existing-document-id\".addChildDocument(\"parent-document-id-here\")</p>")
    public static void addChildDocument(
            @GloopParameter( name = "internalId", allowNull = false) String internalId,
            @GloopParameter( name = "childInternalId", allowNull = false) String childInternalId) {

        // Links the child id under internalId in the repository; as with addParentDocument, no
        // result is returned.
        TRACKER_REPOSITORY.addChild(internalId, childInternalId);

    }

    @GloopParameter("true if a child document has been removed, false otherwise")
    @GloopComment("Removes then child document on an existing document\n<p><b>Example usage:</b></p>\n"
            + "<p>\"the-existing-document-id\".removeChildDocument(\"parent-document-id-here\")</p>")
    public static boolean removeChildDocument(
            @GloopParameter( name = "internalId") String internalId,
            @GloopParameter( name = "childInternalId") String childInternalId) {

        // The repository's boolean is returned unchanged, with false meaning no child link was
        // removed.
        return TRACKER_REPOSITORY.removeChild(internalId, childInternalId);

    }

    @GloopParameter("document internalId")
    @GloopComment( "<a id=\"tracker\"/> <p>Add Document to Tracker Database. Document will not be indexed by default in the\n"
            + "database.</p> <p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "   '4324234523512-654645435'.addDocument( \"888402-234256721\" ,\"ExampleDocumentType\", \"ExampleSender\",\n"
            + "\"ExampleReceiver\", \"Started\" )\n"
            + "</pre>")
    public static String addDocument(
            @GloopParameter( name = "internalId", value = "Internal ID of the Document", allowNull = false )
                    String internalId,
            @GloopParameter( name = "externalId", value = "External ID of the Document", allowNull = false )
                    String externalId,
            @GloopParameter( name = "documentTypeId", value = "Document type of the document", allowNull = false )
                    String documentTypeId,
            @GloopParameter( name = "senderId", allowNull = false, value = "Id of the sender",
                    defaultValue = "Anonymous" )
                    String senderId,
            @GloopParameter( name = "receiverId", allowNull = false, value = "Id of the receiver",
                    defaultValue = "Anonymous" ) String receiverId,
            @GloopParameter( name = "stateName", value = "The state of the Document. Example state: Started, Stopped, "
                    + "and Error", allowNull = false ) String stateName ) {
        // Six-argument form: the empty string selects the String content overload, which turns it
        // into a zero-length byte array, and that form adds an empty property map, so the tracker
        // moves to stateName with no content and no properties.
        return addDocument( internalId, externalId, documentTypeId, senderId, receiverId, stateName, "" );
    }

    @GloopParameter("document internalId")
    @GloopComment( "<p>Add Document to Tracker Database.</p> <p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "     def content = \"This is an example byte array content\"\n"
            + "     '4324234523512-654645435'.addDocument( \"888402-234256721\" ,\"ExampleDocumentType\", \"ExampleSender\",\n"
            + "\"ExampleReceiver\", \"Started\", content.getBytes() )\n"
            + "</pre>")
    public static String addDocument(
            @GloopParameter( name = "internalId", value = "Internal ID of the Document", allowNull = false )
                    String internalId,
            @GloopParameter( name = "externalId", value = "External ID of the Document", allowNull = false )
                    String externalId,
            @GloopParameter( name = "documentTypeId", value = "Document type of the document", allowNull = false )
                    String documentTypeId,
            @GloopParameter( name = "senderId", allowNull = false, value = "Id of the sender",
                    defaultValue = "Anonymous" )
                    String senderId,
            @GloopParameter( name = "receiverId", allowNull = false, value = "Id of the receiver",
                    defaultValue = "Anonymous" ) String receiverId,
            @GloopParameter( name = "stateName", value = "The state of the Document. Example state: Started, Stopped, "
                    + "and Error", allowNull = false ) String stateName,
            @GloopParameter( name = "content", value = "Data Content in byte array of the document" ) byte[] content ) {
        // Content is passed on as given, so null reaches tracker.moveTo unchanged; this path does
        // no empty-array substitution like addDocumentState does.
        return addDocument( internalId, externalId, documentTypeId, senderId, receiverId, stateName, content,
                Collections.emptyMap() );
    }

    @GloopParameter("document internalId")
    @GloopComment( "<p>Add Document to Tracker Database.</p> <p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "     def content = \"This is an example string content\"\n"
            + "     '4324234523512-654645435'.addDocument( \"888402-234256721\" ,\"ExampleDocumentType\", \"ExampleSender\",\n"
            + "\"ExampleReceiver\", \"Started\", content )\n"
            + "</pre>")
    public static String addDocument(
            @GloopParameter( name = "internalId", value = "Internal ID of the Document", allowNull = false )
                    String internalId,
            @GloopParameter( name = "externalId", value = "External ID of the Document", allowNull = false )
                    String externalId,
            @GloopParameter( name = "documentTypeId", value = "Document type of the document", allowNull = false )
                    String documentTypeId,
            @GloopParameter( name = "senderId", allowNull = false, value = "Id of the sender",
                    defaultValue = "Anonymous" )
                    String senderId,
            @GloopParameter( name = "receiverId", allowNull = false, value = "Id of the receiver",
                    defaultValue = "Anonymous" ) String receiverId,
            @GloopParameter( name = "stateName", value = "The state of the Document. Example state: Started, Stopped, "
                    + "and Error", allowNull = false ) String stateName,
            @GloopParameter( name = "content", value = "Data Content in byte array of the document",
                    allowNull = false ) String content ) {
        // getBytes uses the JVM default charset, so the stored bytes depend on the host setting; a
        // null content throws NullPointerException before any tracker is created.
        return addDocument( internalId, externalId, documentTypeId, senderId, receiverId, stateName,
                content.getBytes() );
    }

    @GloopParameter("document internalId")
    @GloopComment( "<p>Add Document to Tracker Database. Document will not be indexed by default in the database.</p> <p><b>Example\n"
            + "usage:</b></p>\n"
            + "<pre>\n"
            + "     def properties = [\"type\" : \"document\", \"name\" : \"ExampleMap\"]\n"
            + "     '4324234523512-654645435'.addDocument( \"888402-234256721\" ,\"ExampleDocumentType\", \"ExampleSender\",\n"
            + "\"ExampleReceiver\", \"Started\", properties  )\n"
            + "</pre>")
    public static String addDocument(
            @GloopParameter( name = "internalId", value = "Internal ID of the Document", allowNull = false )
                    String internalId,
            @GloopParameter( name = "externalId", value = "External ID of the Document", allowNull = false )
                    String externalId,
            @GloopParameter( name = "documentTypeId", value = "Document type of the document", allowNull = false )
                    String documentTypeId,
            @GloopParameter( name = "senderId", allowNull = false, value = "Id of the sender",
                    defaultValue = "Anonymous" )
                    String senderId,
            @GloopParameter( name = "receiverId", allowNull = false, value = "Id of the receiver",
                    defaultValue = "Anonymous" ) String receiverId,
            @GloopParameter( name = "stateName", value = "The state of the Document. Example state: Started, Stopped, "
                    + "and Error", allowNull = false ) String stateName,
            @GloopParameter( name = "properties", value = "Map of String properties" ) Map<String, String> properties ) {

        // Property-only form: a fresh zero-length array is used as the content, so the state is
        // recorded with no body.
        return addDocument( internalId, externalId, documentTypeId, senderId,
                receiverId, stateName, new byte[]{}, properties );
    }

    @GloopParameter("document internalId")
    @GloopComment( "Add Document to Tracker Database. Document will not be indexed by default in the database.</br> <p><b>Example\n"
            + "usage:</b></p>\n"
            + "<pre>\n"
            + "     def properties = [\"type\" : \"ExampleDoc\", \"name\" : \"ExampleMap\"]\n"
            + "     def content = \"This is an example byte array content\"\n"
            + "     '4324234523512-654645435'.addDocument( \"888402-234256721\" ,\"ExampleDocumentType\", \"ExampleSender\",\n"
            + "\"ExampleReceiver\", \"Processed\", content.getBytes(), properties  )\n"
            + "</pre>")
    public static String addDocument(
            @GloopParameter( name = "internalId", value = "Internal ID of the Document", allowNull = false )
                    String internalId,
            @GloopParameter( name = "externalId", value = "External ID of the Document", allowNull = false )
                    String externalId,
            @GloopParameter( name = "documentTypeId", value = "Document type of the document", allowNull = false )
                    String documentTypeId,
            @GloopParameter( name = "senderId", allowNull = false, value = "Id of the sender",
                    defaultValue = "Anonymous" )
                    String senderId,
            @GloopParameter( name = "receiverId", allowNull = false, value = "Id of the receiver",
                    defaultValue = "Anonymous" ) String receiverId,
            @GloopParameter( name = "stateName", value = "The state of the Document. Example state: Started, Stopped, "
                    + "and Error", allowNull = false ) String stateName,
            @GloopParameter( name = "content", value = "Data Content in byte array of the document" ) byte[] content,
            @GloopParameter( name = "properties", value = "Map of String properties" )
                    Map<String, String> properties ) {
        // Builds the document from the caller's ids; Document.Type.create receives documentTypeId
        // for both of its arguments.
        Document document = Document.builder( ).internalId( internalId )
                .externalId( externalId )
                .type( Document.Type.create( documentTypeId, documentTypeId ) )
                .senderId( senderId )
                .receiverId( receiverId )
                .build( );

        // The factory creates the tracker keyed by internalId from this document; every later step
        // acts on this tracker.
        Tracker tracker = TRACKER_FACTORY.create( internalId, document );

        // The state and its content are recorded before any property; if moveTo throws, no
        // property put is attempted.
        tracker.moveTo( stateName, content );

        // Null properties are swapped for an empty map so the loop below runs zero times instead
        // of throwing NullPointerException.
        if( properties == null ) {
            properties = Collections.emptyMap( );
        }

        // Each entry is put separately, in the map's iteration order; if one put throws, the puts
        // before it have already run.
        for( Map.Entry<String, String> entry : properties.entrySet( ) ) {
            tracker.put( entry.getKey( ), entry.getValue( ) );
        }

        // Returns the id reported by the tracker rather than echoing internalId.
        return tracker.id( );
    }

    @GloopParameter("document internalId")
    @GloopComment( "<p>Add Document to Tracker Database. Document will not be indexed by default in the database.</p> <p><b>Example\n"
            + "usage:</b></p>\n"
            + "<pre>\n"
            + "     def properties = [\"type\" : \"ExampleDoc\", \"name\" : \"ExampleMap\"]\n"
            + "     def content = \"This is an example byte array content\"\n"
            + "     '4324234523512-654645435'.addDocument( \"888402-234256721\" ,\"ExampleDocumentType\", \"ExampleSender\",\n"
            + "\"ExampleReceiver\", \"Processed\", content, properties  )\n"
            + "</pre>")
    public static String addDocument(
            @GloopParameter( name = "internalId", value = "Internal ID of the Document", allowNull = false )
                    String internalId,
            @GloopParameter( name = "externalId", value = "External ID of the Document", allowNull = false )
                    String externalId,
            @GloopParameter( name = "documentTypeId", value = "Document type of the document", allowNull = false )
                    String documentTypeId,
            @GloopParameter( name = "senderId", allowNull = false, value = "Id of the sender",
                    defaultValue = "Anonymous" )
                    String senderId,
            @GloopParameter( name = "receiverId", allowNull = false, value = "Id of the receiver",
                    defaultValue = "Anonymous" ) String receiverId,
            @GloopParameter( name = "stateName", value = "The state of the Document. Example state: Started, Stopped, "
                    + "and Error", allowNull = false ) String stateName,
            @GloopParameter( name = "content", value = "Data Content in byte array of the document",
                    allowNull = false ) String content,
            @GloopParameter( name = "properties", value = "Map of String properties" )
                    Map<String, String> properties ) {

        // Same default-charset encoding as the other String overloads; a null content throws
        // NullPointerException here.
        return addDocument( internalId, externalId, documentTypeId, senderId,
                receiverId, stateName, content.getBytes( ), properties );
    }

    @GloopParameter("the search results")
    @GloopComment( "<a id=\"trackerSearch\"/> </>Search Tracker Search Index</p>\n"
            + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "     def searchResult = '*:*'.searchTracker()\n"
            + "</pre>")
    @GloopHide
    public static DocumentSearchResult searchTracker(
            @GloopParameter( name = "query", value = "The search query to use" ) String query )
            throws ToroException {
        // Always page index 0 with DEFAULT_PAGE_SIZE, so this overload can fetch only that single
        // page of up to 10 results.
        final Pageable pageable = Pageable.create( 0, DEFAULT_PAGE_SIZE );
        return TRACKER_SEARCH_SERVICE.search( query, pageable );
    }

    @GloopParameter("the search results")
    @GloopComment( "<p>Search Tracker Search Index, with facets</p>\n"
            + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n"
            + "     def searchResult = '*:*'.searchTracker('facet1', 'facet2')\n"
            + "</pre>")
    @GloopHide
    public static DocumentSearchResult searchTracker(
            @GloopParameter( name = "query", value = "The search query to use" ) String query,
            @GloopParameter( name = "facets", value = "The facets to include in the search results" )
                    String... facets )
            throws ToroException {
        // A call with only a query resolves to the one-argument overload, because Java prefers a
        // non-varargs match; this form runs when facets, or an explicit array, are passed.
        final Pageable pageable = Pageable.create( 0, DEFAULT_PAGE_SIZE );
        return TRACKER_SEARCH_SERVICE.search( query, pageable, facets );
    }

    @GloopParameter("gloop model representing the results")
    @GloopComment("Search for indexed tracker documents based on the given query and search parameters.")
    @GloopObjectParameter(SEARCH_RESULT_OUTPUT)
    public static GloopModel searchTracker(
            @GloopParameter( name = "query", allowNull = false, value = "solr query to be performed",
                    defaultValue = "*:*" ) String query,
            @GloopParameter( name = "externalId", value = "externalIds of documents to find" )
                    String[] externalId,
            @GloopParameter( name = "documentTypeId", value = "documentTypeIds of documents to find" )
                    String[] documentTypeId,
            @GloopParameter( name = "stateName", value = "stateNames of documents to find" )
                    String[] stateName,
            @GloopParameter( name = "senderId", value = "senderIds of documents to find" )
                    String[] senderId,
            @GloopParameter( name = "receiverId", value = "receiverIds of documents to find" )
                    String[] receiverId,
            @GloopParameter( name = "startDate", value = "display documents containing timestamp from this date" )
                    Date startDate,
            @GloopParameter( name = "endDate", value = "display documents containing timestamps till this date" )
                    Date endDate,
            @GloopParameter( name = "year", value = "years of documents to find" )
                    String[] year,
            @GloopParameter( name = "month", value = "months of documents to find" )
                    String[] month, @GloopParameter( name = "day", value = "days of documents to find" )
                            String[] day,
            @GloopParameter( name = "userName", value = "usernames of documents to find" )
                    String[] userName,
            @GloopParameter( name = "pageSize", allowNull = false, value = "number of results to display in a page",
                    defaultValue = "10" ) int pageSize,
            @GloopParameter( name = "page", allowNull = false, value = "page number of results to display",
                    defaultValue = "1" ) int page ) throws ToroException {

        // Each String[] filter may be null, meaning no filter. year, month and day are converted
        // while the builder chain runs, so a bad value, e.g. day 1st, throws NumberFormatException
        // before the search service is called.
        SearchParam searchParam = SearchParam.builder( )
                .query( query )
                .internalIds( Collections.emptyList( ) )
                .externalIds( externalId )
                .documentTypeIds( documentTypeId )
                .stateNames( stateName )
                .senderIds( senderId )
                .receiverIds( receiverId )
                .startDate( startDate )
                .endDate( endDate )
                .years( convertToInt( year ) )
                .months( convertToMonth( month ) )
                .days( convertToInt( day ) )
                .usernames( userName )
                .pageSize( pageSize )
                .page( page )
                .build( );

        // One search call returns both the page of documents and the facets used below.
        DocumentSearchResult searchResult = TRACKER_SEARCH_SERVICE.search( searchParam );
        PaginatedDocument paginatedDocuments = searchResult.documents( );
        // Each found item is wrapped in a SearchDocument by its constructor, and the collected
        // list keeps the result order.
        List<SearchDocument> searchDocuments =
                paginatedDocuments.items( ).stream( ).map( SearchDocument::new ).collect( Collectors.toList( ) );

        // The names used below, searchResult, searchResults, numFound$Gloop and facets, must exist
        // in the SearchResult model named by the template, or the get calls find nothing to fill.
        GloopModel outputModel = GloopObject.fromGloopDoc( SEARCH_RESULT_OUTPUT );
        GloopModel searchResultModel = outputModel.get( "searchResult" );

        GloopModel searchResults = searchResultModel.get( "searchResults" );
        searchResults.setValue( searchDocuments );

        GloopObject numFound = searchResultModel.get( "numFound$Gloop" );
        // numFound comes from totalResults, not from counting searchDocuments, so the two values
        // can differ when the results span several pages.
        numFound.setValue( paginatedDocuments.totalResults( ) );

        GloopModel facets = searchResultModel.get( "facets" );
        // Facets are copied as the search service returned them, with no filtering or reshaping.
        facets.setValue( searchResult.facets( ) );

        return outputModel;
    }
}
