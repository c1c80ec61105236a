/*
 * Exercises the search-related helpers from inside running services: Solr indexing and queries on
 * a core owned by a package, the document tracker, the invoke monitor with its rules and bills,
 * throttling rules, and Flux state machines. start writes a search package holding all of those
 * Groovy sources, a Flux definition and a Solr core named items, plus a separate mon package. Only
 * then does it start the single runtime that every test shares. Each test invokes one service by
 * name and compares its whole result list, so expected values must stay in the same order as the
 * out << steps in the Groovy source.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Solr, tracker, monitor, throttling and Flux from services of package {@code search}, on one runtime (one embedded Solr).
 */
class SearchTest extends ScratchHome {

    /**
     * Source of search.Solr. run indexes document 1 directly and documents 2 to 4 through an
     * insertMany cursor. It then changes fields of document 1 in two ways: a Gloop map using set,
     * and a SolrInputDocument whose field value is a set map. Both keep the other fields, which is
     * why document 1 is later found by name_s:ink with price_d 2.5. Deleting 2 by id and 3 by
     * query leaves 1 and 4. Passing null or an empty string as the second argument both reach the
     * calling package's items core.
     */
    static final String SOLR = """
            package search
            import io.toro.martini.SolrMethods as S
            import static io.toro.martini.gloop.GloopInvoker.jsonToGloop
            class Solr {
                static def param(k, v) { jsonToGloop(groovy.json.JsonOutput.toJson([paramKey: k, paramValue: v])) }
                static def ids(String q) { S.query('items', 'search', [param('q', q), param('sort', 'id asc')]).queryResponse.response.value*.id }
                static List run() {
                    def out = []
                    S.writeToIndex('items', null, jsonToGloop('{"id":"1","name_s":"pen","price_d":1.5,"tags_ss":["a","b"]}'))
                    def cursor = S.insertMany('items', '', 'On Close', false, 2, null)
                    ['2', '3', '4'].each { cursor.append(jsonToGloop(/{"id":"$it","name_s":"n$it"}/)) }
                    cursor.close()
                    'items'.solr().commit()
                    out << ids('*:*') << ids('tags_ss:b')
                    S.writeToIndex('items', '', jsonToGloop('{"id":"1","price_d":{"set":2.5}}'))
                    def doc = new org.apache.solr.common.SolrInputDocument('id', '1'); doc.setField('name_s', [set: 'ink']); S.writeToIndex('items', '', doc)
                    S.deleteById('items', null, ['2'])
                    out << S.deleteByQuery('items', null, 'name_s:n3').updateResponse.responseHeader.status
                    'items'.solr().commit()
                    out << ids('*:*') << ids('name_s:ink') << S.query('items', null, [param('q', 'id:1')]).queryResponse.response.value[0].price_d
                    try { S.query('items', null, [param('', 'x')]) } catch (e) { out << e.message }
                    try { 'nocore'.solr() } catch (e) { out << e.message }
                    out
                }
                static List schemas(String dir) {
                    def enums = '<enumsConfig><enum name="p"><value>Low</value><value>High</value></enum></enumsConfig>'
                    S.solrSchemaToGloopModel('Item', '<schema><field name="id" type="string" required="true"/><field name="level" type="enum"/>'
                            + '<field name="n" type="pint" multiValued="true"/><fieldType name="string" class="solr.StrField"/>'
                            + '<fieldType name="pint" class="solr.IntPointField"/><fieldType name="enum" class="solr.EnumField" enumsConfig="e.xml" enumName="p"/></schema>',
                            null, 'model', [jsonToGloop(groovy.json.JsonOutput.toJson([resourceName: 'e.xml', resourceContent: enums]))])
                    S.gloopModelToSolrSchema(dir, 'search', 'model.Item')
                    def out = [io.toro.martini.util.ApplicationUtils.getPackageHomePath().resolve('search/models/model/Item.gloop').toFile().text,
                               new File(dir, 'schema.xml').readLines().findAll { it.contains('<field name="') && !it.contains('_version_') }*.trim()]
                    try { S.solrSchemaToGloopModel('Bad', '<schema><field name="l" type="enum"/><fieldType name="enum" class="solr.EnumField" enumsConfig="x.xml"/></schema>', null, 'model', []) } catch (e) { out << e.message }
                    out
                }
            }
            """;

    /**
     * Source of search.Track. State content ids count every state added across documents: Received
     * on d1 is 1, Received on d2 is 2, Paid on d1 is 3 and the later Sent on d2 is 4. So 3L
     * fetches the Paid content, which carries text and has index true, while 4L, added without
     * content, has index false. addDocumentProperty on an existing key replaces its value, and
     * removeParentDocument returns true once and false when repeated. The searches for invoice,
     * and for the amount property within the current month, both find only d1.
     */
    static final String TRACK = """
            package search
            import io.toro.martini.TrackerMethods as T
            class Track {
                static def find(String q, String[] types, String[] months, int page) {
                    T.searchTracker(q, null, types, null, null, null, null, null, null, months, null, null, 10, page).searchResult
                }
                static List run() {
                    def out = []
                    'd1'.addDocument('ext-1', 'Order', 'shop', 'bank', 'Received', [amount: '42', colour: 'red'])
                    'd2'.addDocument('ext-2', 'Order', 'shop', 'bank', 'Received')
                    'd1'.addDocumentState('Paid', 'paid invoice text')
                    'd1'.addDocumentLog('WARN', 'late')
                    'd1'.addDocumentProperty('colour', 'blue')
                    'd1'.addChildDocument('d2'); 'd2'.addParentDocument('d1')
                    out << 'd2'.removeParentDocument('d1') << 'd2'.removeParentDocument('d1')
                    def doc = T.getTrackerDocument('d1').trackerDocument
                    out << doc.stateName << doc.get('properties').getValue().collect { [it.key, it.value] } << doc.logs.value*.message << doc.childIds
                    def state = T.getTrackerDocumentStateContent(3L).trackerDocumentStateContent
                    out << new String(state.content) << state.index << 'd2'.getDocument().stateName
                    def found = find('invoice', null, null, 1)
                    out << found.numFound << found.searchResults.value*.internalId << find('*:*', ['Order'] as String[], null, 1).numFound
                    def month = java.time.LocalDate.now().month.name()
                    out << find('longProp_amount:42 OR intProp_amount:42', null, [month] as String[], 1).searchResults.value*.internalId
                    out << T.searchTracker('*:*', 'stateName').facets() << T.getDocumentsFromDocType('Order')*.internalId().sort()
                    try { find('*:*', null, null, 0) } catch (e) { out << e.message }
                    try { 'nope'.addDocumentLog('x') } catch (e) { out << e.message }
                    'd2'.addDocumentState('Sent'); out << T.getTrackerDocumentStateContent(4L).trackerDocumentStateContent.index
                    T.deleteDocument('d2')
                    out << T.getTrackerDocument('d2') << 'Order'.getDocumentType().name()
                }
            }
            """;

    /**
     * Source of search.Ops. Monitor rules come back with a before b even though b is saved first,
     * and the boolean argument filters by enabled state. The three invoke_monitor documents go
     * into package core's core. The bill for the first user therefore sums 1.5 and 2.25 to 3.75
     * over 2 invokes, and an unknown user gets 0.0. In the expected results, min -1 with max 2
     * matches only i1, the only cost in that range, while -1 for both bounds matches all three,
     * newest timestamp first.
     */
    static final String OPS = """
            package search
            import io.toro.martini.MonitorMethods as M
            import io.toro.martini.ThrottlingMethods as T
            import static io.toro.martini.gloop.GloopInvoker.jsonToGloop
            class Ops {
                static def find(Map a) {
                    def r = M.searchMonitor('id:i*', null, null, null, null, a.user as String[], null, null, null, null, null, null, null, a.success,
                            a.fromTime, null, null, null, a.min, a.max, 10, a.containsKey('page') ? a.page : 1).searchResult
                    [r.numFound, r.documents.getValue()*.id]
                }
                static List monitor() {
                    def out = []
                    M.saveMonitorRule(jsonToGloop('{"name":"b","description":"second","enabled":false}'))
                    M.saveMonitorRule(jsonToGloop('{"name":"a","enabled":true}'))
                    M.disableMonitorRule('a'); M.enableMonitorRule('b')
                    out << M.getMonitorRules().monitorRulesMetadata.getValue().collect { [it.name, it.enabled] }
                    out << M.getMonitorRules(false).monitorRulesMetadata.getValue()*.name << M.getMonitorRule('b').monitorRuleMetadata.description
                    M.deleteMonitorRule('b'); out << M.getMonitorRules(1, 25, null).monitorRulesMetadata.getValue()*.name
                    try { M.getMonitorRules(0, 25, null) } catch (e) { out << e.message }
                    try { M.saveMonitorRule(jsonToGloop('{"enabled":true}')) } catch (e) { out << e.message }
                    def cursor = io.toro.martini.SolrMethods.insertMany('invoke_monitor', 'core', 'On Close', false, null)
                    [[id: 'i1', user: 'ann', success: true, responseTime: 50, cost: 1.5, timestamp: '2026-01-01T00:00:00Z'],
                     [id: 'i2', user: 'ann', success: false, responseTime: 500, cost: 2.25, timestamp: '2026-02-01T00:00:00Z'],
                     [id: 'i3', user: 'bob', success: true, cost: 4, timestamp: '2026-03-01T00:00:00Z']].each { cursor.append(jsonToGloop(groovy.json.JsonOutput.toJson(it))) }
                    cursor.close()
                    def bill = M.getMonetizationBill(jsonToGloop('{"user":"ann"}')).monetizationBill
                    out << bill.invokeCount << bill.totalCost << M.getMonetizationBill(jsonToGloop('{"user":"zed"}')).monetizationBill.totalCost
                    out << find(fromTime: 100L) << find(user: ['ann'], success: true) << find(min: -1d, max: 2d) << find(min: -1d, max: -1d)
                    try { find(page: 0) } catch (e) { out << e.message }
                    out
                }
                static List throttling() {
                    T.saveThrottlingRule(jsonToGloop('{"name":"t","enabled":true}'))
                    T.disableThrottlingRule('t')
                    def out = [T.getThrottlingRules().throttlingRulesMetadata.getValue().collect { [it.name, it.enabled] }, T.getThrottlingRules(true).throttlingRulesMetadata.getValue()]
                    T.enableThrottlingRule('t'); out << T.getThrottlingRule('t').throttlingRuleMetadata.enabled
                    T.deleteThrottlingRule('t'); out << T.getThrottlingRule('t').throttlingRuleMetadata.name
                }
            }
            """;

    /**
     * Source of mon.Jobs. ok runs twice with no security or request context. fails runs with a
     * test authentication in the ops group and a mock GET request, and its exception is swallowed.
     * The finally block clears both thread-bound contexts, so they do not carry over into later
     * code on the same thread. Searching the monitor filtered to package mon then returns those
     * three runs, sorted by service name so that fails comes first.
     */
    static final String MON = """
            package mon
            import io.toro.martini.MonitorMethods as M
            import org.springframework.security.core.context.SecurityContextHolder as S
            import org.springframework.web.context.request.*
            class Jobs {
                static void ok() { }
                static void fails() { throw new IllegalStateException('no') }
                static List check() {
                    'groovy:mon.Jobs/ok'.invoke(); 'groovy:mon.Jobs/ok'.invoke()
                    S.context.authentication = new org.springframework.security.authentication.TestingAuthenticationToken('cy', null, 'ops')
                    RequestContextHolder.requestAttributes = new ServletRequestAttributes(new org.springframework.mock.web.MockHttpServletRequest('GET', '/jobs'))
                    try { 'groovy:mon.Jobs/fails'.invoke() } catch (e) { } finally { S.clearContext(); RequestContextHolder.resetRequestAttributes() }
                    def docs = M.searchMonitor('*:*', null, null, ['mon'] as String[], null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, 10, 1).searchResult.documents.getValue()
                    [docs.collect { [it.serviceName, it.success, it.user, it.userGroups, it.url, it.remoteAddress, it.responseTime >= 0] }.sort { it[0] },
                     M.getMonetizationBill(io.toro.martini.gloop.GloopInvoker.jsonToGloop('{"packageName":"mon"}')).monetizationBill.invokeCount]
                }
            }
            """;

    /**
     * Source of search.Flux. Per order.yaml, starting with item book runs receive, which gives
     * total 4, and the flux stops in waiting; the paid event moves it to shipped, where ship
     * returns 4 via ups. Sending placed without a context id starts a new order, because placed is
     * a trigger, and transitions nothing. The following paid event with tag vip moves exactly that
     * new context, since the first one has already left waiting. The regex removes the id from the
     * terminated-context message, which leaves a double space.
     */
    static final String FLUX = """
            package search
            import io.toro.martini.FluxMethods as F
            class Flux {
                static Map receive(String item) { [total: item.size()] }
                static Map ship(Integer total, String carrier) { [shipped: "$total via $carrier".toString()] }
                static List run() {
                    def out = []
                    Long id = F.fluxExecute('order', [item: 'book'], ['vip'] as Set)
                    def context = F.getContext(id).fluxContext
                    out << context.state << context.status << context.input.total << F.fluxSendEvent(id, 'paid', [carrier: 'ups'])
                    out << F.getFluxStateContext(id, 'shipped').fluxStateContext.output.shipped
                    F.fluxAddTags(id, 'a', 'b'); F.fluxRemoveTags(id, 'a'); out << F.fluxGetContext(id).tags.sort()
                    def summary = F.fluxSendEvent('placed', [item: 'pen'], ['vip'] as Set)
                    out << summary.transitioned << F.fluxGetContext(summary.executed[0]).state
                    out << F.fluxSendEvent('paid', [carrier: 'dhl'], ['vip'] as Set).transitioned.equals(summary.executed)
                    out << F.getContexts('order', 'b').fluxContexts.getValue()*.id.equals([id]) << F.fluxGetContexts(['vip'] as String[]).size()
                    Long other = F.fluxExecute('order', 'waiting')
                    F.fluxTerminate(other); out << F.fluxGetContext(other).status.name()
                    try { F.fluxSendEvent(other, 'paid') } catch (e) { out << e.message - ~/\\d+/ }
                    try { F.fluxExecute('nope') } catch (e) { out << e.message }
                    try { F.fluxAddTags(999L, 'x') } catch (e) { out << e.message }
                    out
                }
            }
            """;

    /**
     * Schema of the items core. id is the unique key, and _version_ is the field Solr needs for
     * the partial updates in Solr.run. The dynamic field suffixes match names used there, such as
     * name_s, tags_ss and price_d.
     */
    static final String SCHEMA = """
            <schema name="items" version="1.6">
              <uniqueKey>id</uniqueKey>
              <field name="id" type="string" indexed="true" stored="true" required="true"/>
              <field name="_version_" type="plong" indexed="true" stored="true"/>
              <dynamicField name="*_s" type="string" indexed="true" stored="true"/>
              <dynamicField name="*_ss" type="string" indexed="true" stored="true" multiValued="true"/>
              <dynamicField name="*_d" type="pdouble" indexed="true" stored="true"/>
              <fieldType name="string" class="solr.StrField"/>
              <fieldType name="plong" class="solr.LongPointField"/>
              <fieldType name="pdouble" class="solr.DoublePointField"/>
            </schema>
            """;

    @BeforeAll
    static void start() throws Exception {
        // No package names are given, so only the shipped home is copied, and this method writes
        // its own packages.
        create(home);
        write(home, "search/conf/package.xml", "<package name='search'/>");
        write(home, "search/code/search/Solr.groovy", SOLR);
        write(home, "search/code/search/Track.groovy", TRACK);
        write(home, "search/code/search/Ops.groovy", OPS);
        write(home, "search/code/search/Flux.groovy", FLUX);
        write(home, "mon/conf/package.xml", "<package name='mon'/>");
        write(home, "mon/code/mon/Jobs.groovy", MON);
        write(home, "search/flux/order.yaml", "start: received\ntriggers: [placed]\nstates:\n"
                + "  received: {service: 'groovy:search.Flux/receive', next: waiting}\n  waiting: {events: {paid: shipped}}\n  shipped: {service: 'groovy:search.Flux/ship'}\n");
        write(home, "search/solr/items/conf/schema.xml", SCHEMA);
        // The items core reuses the solrconfig.xml of core's tracker core, so only its schema has
        // to be written here.
        write(home, "search/solr/items/conf/solrconfig.xml",
                Files.readString(home.resolve("packages/core/solr/tracker/conf/solrconfig.xml")));
        // Started last, once every file it should load exists.
        context = Main.start();
    }

    @Test
    void solrIndexesQueriesAndDeletesInAPackageCore() throws Throwable {
        // 0 is the status returned by the delete by query. [1, 4] is what remains after 2 and 3
        // are deleted, and 2.5 shows that the partial price update was kept.
        assertEquals(List.of(List.of("1", "2", "3", "4"), List.of("1"), 0, List.of("1", "4"), List.of("1"), 2.5, "One or more SolrParam contains empty paramKey",
                "Package 'search' has no Solr core 'nocore'"), CoreMethods.invoke("search", "groovy:search.Solr/run", Map.of()));
    }

    @Test
    void trackerRecordsDocumentsStatesLogsPropertiesAndLinksAndFindsThem() throws Throwable {
        // true then false come from removing the same parent link twice. 1L and [d1] are the hits
        // for invoice, 2L counts the Order documents, and null is d2 after its deletion.
        assertEquals(Arrays.asList(true, false, "Paid", List.of(List.of("amount", "42"), List.of("colour", "blue")), List.of("late"),
                        List.of("d2"), "paid invoice text", true, "Received", 1L, List.of("d1"), 2L, List.of("d1"),
                        Map.of("stateName", Map.of("Paid", 1L, "Received", 1L)), List.of("d1", "d2"), "Page and page size must be 1 or more",
                        "No tracker document 'nope'", false, null, "Order"),
                CoreMethods.invoke("search", "groovy:search.Track/run", Map.of()));
    }

    @Test
    void monitorRulesBillsAndSearches() throws Throwable {
        // 3.75 is the sum of the first user's two costs, 1.5 and 2.25; the last search lists i3,
        // i2, i1 because all three match.
        assertEquals(List.of(List.of(List.of("a", false), List.of("b", true)), List.of("a"), "second", List.of("a"),
                        "Page value '0' is less than or equal to 0", "A rule needs a name", 2L, 3.75, 0.0, List.of(1L, List.of("i2")),
                        List.of(1L, List.of("i1")), List.of(1L, List.of("i1")), List.of(3L, List.of("i3", "i2", "i1")), "Page and page size must be 1 or more"),
                CoreMethods.invoke("search", "groovy:search.Ops/monitor", Map.of()));
    }

    @Test
    void everyServiceRunIsRecordedInTheMonitor() throws Throwable {
        // The runs of ok had no authentication and no request, so user, groups, url and remote
        // address are all null.
        List<Object> ok = Arrays.asList("groovy:mon.Jobs/ok", true, null, null, null, null, true);
        assertEquals(List.of(List.of(List.of("groovy:mon.Jobs/fails", false, "cy", List.of("ops"), "http://localhost/jobs", "127.0.0.1", true), ok, ok), 3L),
                CoreMethods.invoke("mon", "groovy:mon.Jobs/check", Map.of()));
    }

    @Test
    void throttlingRulesAreSavedToggledAndDeleted() throws Throwable {
        // The empty list is the enabled-only listing taken while t was disabled, and null is the
        // name in the deleted rule's metadata.
        assertEquals(Arrays.asList(List.of(List.of("t", false)), List.of(), true, null),
                CoreMethods.invoke("search", "groovy:search.Ops/throttling", Map.of()));
    }

    @Test
    void fluxesRunWaitForEventsAndAreTaggedAndTerminated() throws Throwable {
        // 4 is the length of book, the empty list is what the placed event transitioned, and 2
        // counts the two contexts tagged vip.
        assertEquals(List.of("waiting", "WAITING", 4, "shipped", "4 via ups", List.of("b", "vip"), List.of(), "waiting", true, true, 2, "TERMINATED",
                        "Flux context  (TERMINATED in state 'waiting') does not wait for event 'paid'", "No flux 'nope'", "No flux context 999"),
                CoreMethods.invoke("search", "groovy:search.Flux/run", Map.of()));
    }

    @Test
    void schemasTurnIntoGloopModelsAndBack() throws Throwable {
        // The dir entry becomes the argument of the schemas service, and the enum field level
        // comes back as a string field in the generated schema.
        assertEquals(List.of("Item{\n  id:::false::\n  level:::true::'Low','High'\n  n[]:integer::true::\n}\n", List.of(
                "<field name=\"id\" type=\"string\" indexed=\"true\" stored=\"true\" multiValued=\"false\" required=\"true\"/>",
                "<field name=\"level\" type=\"string\" indexed=\"true\" stored=\"true\" multiValued=\"false\" required=\"false\"/>",
                "<field name=\"n\" type=\"pint\" indexed=\"true\" stored=\"true\" multiValued=\"true\" required=\"false\"/>"),
                "Cannot read the Solr schema: Missing resource 'x.xml'"),
                CoreMethods.invoke("search", "groovy:search.Solr/schemas", Map.of("dir", home.resolve("schema").toString())));
    }
}
