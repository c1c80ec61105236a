/*
 * Runs a local echo server and a runtime that serves a package's Groovy handlers on a reserved
 * port, then checks the HTTP helpers called from the package's services. The echo server replies
 * with the method, the URI, the Authorization and X-Token headers and the body, so each expected
 * string records exactly what was sent. Under /status/N it replies with status N, and /json and
 * /soap answer in those formats. Setup order matters: the echo server starts first so its address
 * can go into the package properties, then a port is reserved, then the runtime starts.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The HTTP one-liners from a service of package web, against a server on 127.0.0.1 that echoes what it got; the
 * runtime serves the package's handler Legacy on a free port.
 */
class HttpMethodsTest extends ScratchHome {

    /**
     * Each service returns a list of outcomes. err turns a thrown exception into "SimpleName
     * message", so failures compare as strings next to successes.
     */
    private static final String SVC = """
            package web
            import io.toro.martini.*
            import io.toro.gloop.engine.GloopExecutionContext
            import io.toro.martini.gloop.http.Request
            import io.toro.martini.gloop.GloopInvoker
            import groovyx.net.http.ContentType
            import org.springframework.mock.web.*
            class Svc {
                static String err(Closure c) { try { c(); 'none' } catch (e) { e.class.simpleName + ' ' + e.message } }
                static List plain(String base) {
                    [(base + '/echo').http(), (base + '/echo?x=1').http('hi'), (base + '/echo').http([method: 'PUT', a: '1']),
                     (base + '/echo').http([method: 'delete', a: '1'], ['X-Token': 't'], 'b'.bytes), (base + '/echo').http(null, null) { 'c' },
                     err { (base + '/status/404').http() }, err { 'http://127.0.0.1:bad/'.http() }]
                }
                static List gloop(String base) {
                    def ctx = new GloopExecutionContext()
                    try {
                        def json = Request.builder().uri(base + '/json').method('POST').contentType('application/json').header('X-Token', 't')
                                .body('{"a":1}'.jsonStringToGloopObject()).buildModel()
                        json.cookies = [[name: 'c', value: '1', path: '/']]
                        json = json.http(null, 'GloopObject', 'Auto Detect', false, null, ctx).response
                        def auth = GloopInvoker.fromGloopDoc('auth#io.toro.martini.http.Auth{\\n}'), secured = Request.builder().uri(base + '/auth').buildModel()
                        auth.username = 'ann'; auth.password = 'pw'
                        def fail = Request.builder().uri(base + '/status/503').buildModel()
                        def moved = Request.builder().uri(base + '/status/302').buildModel()
                        moved.config.followRedirect = false
                        def soap = HttpMethods.soap(base + '/soap', null, 'urn:Echo', 'false', 'false', null, '{"Echo":{"text":"hi"}}'.jsonStringToGloopObject(), null, ctx).response.body
                        def soap12 = HttpMethods.soap(base + '/soap', null, 'urn:Echo', 'false', 'soap12', null, null, null, ctx).response.body
                        [json.statusCode, json.contentType, json.body.body, json.body.method, json.body.token, json.body.cookie,
                         fail.http(null, 'String', 'Auto Detect', false, null, ctx).response.body, err { fail.http(null, 'String', 'Json', true, null, ctx) },
                         secured.http(auth, null, null, false, null, ctx).response.body, secured.http(null, null, null, false, null, ctx).response.statusCode,
                         soap.action, soap.type, soap.sent, soap12.type, soap12.sent, moved.http(null, null, null, false, null, ctx).response.statusCode]
                    } finally {
                        ctx.close()
                    }
                }
                static List track(String base) {
                    def ctx = new GloopExecutionContext(), post = Request.builder().uri(base + '/echo').method('POST').body('hi').buildModel()
                    def t = GloopInvoker.fromGloopDoc('trackable#io.toro.martini.tracker.Trackable{\\n}')
                    t.internalId = 'order-1'; t.externalId = 'x1'; t.documentTypeId = 'Order'; t.senderId = 'shop'; t.receiverId = 'bank'
                    try {
                        post.http(null, null, null, false, t, ctx); post.http(null, null, null, false, t, ctx); post.http(null, null, null, false, null, ctx)
                        def unfilled = post.http(null, null, null, false, GloopInvoker.fromGloopDoc('trackable#io.toro.martini.tracker.Trackable{\\n}'), ctx)
                        def doc = TrackerMethods.getTrackerDocument('order-1').trackerDocument
                        [unfilled.response.body, doc.externalId, doc.type.id, doc.senderId, doc.receiverId, doc.stateName,
                         (1L..4L).collect { new String(TrackerMethods.getTrackerDocumentStateContent(it).trackerDocumentStateContent.content) },
                         err { TrackerMethods.getTrackerDocumentStateContent(5L) }]
                    } finally {
                        ctx.close()
                    }
                }
                static List rest(String base) {
                    [(base + '/json').jsonPost([body: [a: 2]]).data.body, (base + '/json').jsonGet().data.method, err { (base + '/status/404').jsonGet() },
                     err { RestMethods.request(base, 'put', ContentType.JSON, null) { } }, err { RestMethods.request(base, 'bogus', ContentType.JSON) { } }]
                }
                static List proxy(String base) {
                    def req = new MockHttpServletRequest('POST', '/api/items/7')
                    req.servletPath = '/api'; req.pathInfo = '/items/7'; req.queryString = 'q=1'; req.content = 'payload'.bytes
                    req.addHeader('Authorization', 'secret'); req.addHeader('X-Token', 't')
                    def resp = new MockHttpServletResponse(), moved = new MockHttpServletResponse(), down = new MockHttpServletResponse()
                    def sent = (base + '/echo/$matchingPath?$queryString').proxy(req, resp, false) { it.putHeader('Authorization', null) }
                    def get = new MockHttpServletRequest('GET', '/x')
                    get.proxy(moved, base + '/status/302', false)
                    [resp.status, resp.contentAsString, String.valueOf(sent.getHeader('Authorization')), moved.status, moved.getHeader('Location'),
                     req.parseUrl('http://$serverName/$matchingPath?${test}', [test: 'x']), req.matchingPathPart,
                     err { 'http://127.0.0.1:1/'.proxy(get, down) }]
                }
                static List urls() {
                    def req = new MockHttpServletRequest('GET', '/app/x')
                    req.serverName = 'h'; req.serverPort = 8443; req.secure = true; req.contextPath = '/app'
                    [req.constructUrl(true), req.constructUrl(), req.getBaseUrl(false), 'api'.extractRemainder('/x/api/a/b'), 'api'.extractRemainder('/x/api/a/'),
                     'form-data; name="f"; filename="a b.jpg"'.filenameFromContentDisposition(), 'name="filename=x"'.filenameFromContentDisposition(),
                     'http://h/a/b.txt?q=1'.filenameFromUrl(), 'mailto:x'.filenameFromUrl()]
                }
            }
            """;

    private static final String LEGACY = """
            package web
            import javax.servlet.http.*
            import org.springframework.web.bind.annotation.*
            @RestController
            class Legacy {
                @RequestMapping('/legacy/**')
                void pass(HttpServletRequest request, HttpServletResponse response) { request.proxy(response, 'base'.getPackageProperty() + '/$matchingPath') }
                @GetMapping('/where/{id}')
                String where(HttpServletRequest request, @PathVariable String id, String q) { "${request.constructUrl(true)} $id $q ${'en'.resolveCode('greeting', ['Ann'] as String[])}" }
            }
            """;

    /**
     * Echo server, started before the runtime and stopped after all tests.
     */
    static HttpServer server;
    /**
     * Root URL of the echo server; the handler also reads it for the Location header, and it is
     * set before any request is sent.
     */
    static String base;
    /**
     * Root URL of the runtime's own port, used by get and in the expected URLs.
     */
    static String served;

    @BeforeAll
    static void start() throws Exception {
        create(home);
        write(home, "web/conf/package.xml", "<package name='web'/>");
        write(home, "web/code/web/Svc.groovy", SVC);
        // Port 0 lets the system pick a free port, which is read back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        HttpHandler echo = exchange -> {
            String path = exchange.getRequestURI().getPath(), body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = "text/plain", token = exchange.getRequestHeaders().getFirst("X-Token");
            // "/status/" is eight characters, so /status/404 yields 404; every other path answers
            // 200.
            int status = path.startsWith("/status/") ? Integer.parseInt(path.substring(8)) : 200;
            // Missing headers print as null, and an empty body leaves a trailing space, e.g. "GET
            // /echo null null ".
            String answer = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization")
                    + " " + token + " " + body;
            if (path.equals("/json")) {
                type = "application/json";
                // Quotes in the body are escaped so the reply stays valid JSON; a body of {"a":1}
                // comes back as the string {"a":1}.
                answer = "{\"method\":\"" + exchange.getRequestMethod() + "\",\"token\":\"" + token + "\",\"cookie\":\"" + exchange.getRequestHeaders().getFirst("Cookie") + "\",\"body\":\"" + body.replace("\"", "\\\"") + "\"}";
            } else if (path.equals("/soap")) {
                type = "text/xml";
                // CDATA keeps the received envelope as raw text inside sent, so the test can
                // compare the exact envelope.
                answer = "<r><action>" + exchange.getRequestHeaders().getFirst("SOAPAction") + "</action><type>"
                        + exchange.getRequestHeaders().getFirst("Content-Type") + "</type><sent><![CDATA[" + body + "]]></sent></r>";
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            // Every reply carries Location, so a 302 can be checked as a redirect to /echo.
            exchange.getResponseHeaders().set("Location", base + "/echo");
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The content length counts bytes, not characters, because the reply is encoded as
            // UTF-8.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        };
        // /auth is more specific than /, so only requests under /auth go through basic
        // authentication; the same echo handler answers both.
        server.createContext("/", echo);
        server.createContext("/auth", echo).setAuthenticator(new BasicAuthenticator("web") {
            @Override
            public boolean checkCredentials(String user, String password) {
                // Only this user and password pass; a request without credentials gets 401, as
                // gloopHttpAndSoap checks.
                return user.equals("ann") && password.equals("pw");
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Written only after base is known, because the properties file embeds it; the handler
        // reads it through getPackageProperty.
        write(home, "web/code/web/Legacy.groovy", LEGACY);
        write(home, "web/conf/package.properties", "base=" + base);
        // Binding to port 0 and then closing the socket yields a port number that is likely free.
        // The socket closes before the runtime binds that port through server.port in the override
        // file.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            served = "http://127.0.0.1:" + free.getLocalPort();
            Files.writeString(Files.createDirectories(home.resolve("data")).resolve("override.properties"), "server.port=" + free.getLocalPort());
        }
        // Started last, so it sees the package files, the properties and the port override.
        context = Main.start(true);
    }

    @AfterAll
    static void stopServer() {
        // stop(0) shuts down without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    void httpOneLiners() throws Throwable {
        // A call without arguments is a GET, and a body makes it a POST. For PUT the extra map key
        // goes into the body as a=1, while for the lower-case delete it goes into the query. The
        // closure supplies the body c. A 404 raises ToroException carrying the echoed body, and a
        // bad port fails on the URI.
        assertEquals(List.of("GET /echo null null ", "POST /echo?x=1 null null hi", "PUT /echo null null a=1", "DELETE /echo?a=1 null t b",
                "POST /echo null null c", "ToroException HTTP 404 from " + base + "/status/404: GET /status/404 null null ",
                "ToroException Request to http://127.0.0.1:bad/ failed: URI does not specify a valid host name: http://127.0.0.1:bad/"), run("plain"));
    }

    @Test
    void gloopHttpAndSoap() throws Throwable {
        // Both SOAP envelopes share this prefix and differ only in the envelope namespace, version
        // 1.1 or 1.2.
        String envelope = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?><soapenv:Envelope xmlns:soapenv=\"%s\"><soapenv:Header/>";
        // The 503 request returns its body with the 'Auto Detect' arguments and throws with 'Json'
        // and true. With credentials the Authorization header is sent, and without them the reply
        // is 401. SOAP 1.1 sends a quoted SOAPAction and text/xml, while SOAP 1.2 puts the action
        // in the content type. With followRedirect off, the 302 is returned as is.
        assertEquals(List.of(200, "application/json", "{\"a\":1}", "POST", "t", "c=1", "GET /status/503 null null ",
                "HttpResponseException status code: 503, reason phrase: Service Unavailable",
                "GET /auth Basic YW5uOnB3 null ", 401, "\"urn:Echo\"", "text/xml;charset=UTF-8",
                envelope.formatted("http://schemas.xmlsoap.org/soap/envelope/") + "<soapenv:Body><Echo><text>hi</text></Echo></soapenv:Body></soapenv:Envelope>",
                "application/soap+xml;charset=UTF-8;action=\"urn:Echo\"",
                envelope.formatted("http://www.w3.org/2003/05/soap-envelope") + "<soapenv:Body/></soapenv:Envelope>", 302), run("gloop"));
    }

    @Test
    void gloopHttpWithATrackableIsRecordedInTheTracker() throws Throwable {
        // What the echo server returns for a POST whose body is hi.
        String answer = "POST /echo null null hi";
        // Both tracked calls share the internal id, so one document holds states 1 to 4: request,
        // response, request, response. Its last state name is Response. Neither the untracked call
        // nor the one with an unfilled trackable creates a state 5.
        assertEquals(List.of(answer, "x1", "Order", "shop", "bank", "Response", List.of("hi", answer, "hi", answer),
                "RuntimeException State with id '5' not found."), run("track"));
    }

    @Test
    void restClient() throws Throwable {
        // jsonPost sends the map as JSON, and the echo returns it in body. A 404 from jsonGet
        // raises a parse exception. A closure with put is rejected, and so is an unknown method.
        assertEquals(List.of("{\"a\":2}", "GET", "ResponseParseException status code: 404, reason phrase: Not Found",
                "IllegalArgumentException Cannot have a closure for HTTP methods other than GET and POST",
                "IllegalArgumentException Unknown method type :bogus"), run("rest"));
    }

    @Test
    void reverseProxy() throws Throwable {
        // $matchingPath and $queryString are filled from the incoming request. The closure removes
        // Authorization, so the echo shows null while X-Token passes. The 302 is passed back with
        // its Location instead of being followed. parseUrl uses the mock's default server name,
        // and a refused connection surfaces as its exception.
        assertEquals(List.of(200, "POST /echo/items/7?q=1 null t payload", "null", 302, base + "/echo", "http://localhost/items/7?x", "items/7",
                "HttpHostConnectException Connect to 127.0.0.1:1 [/127.0.0.1] failed: Connection refused"), run("proxy"));
    }

    @Test
    void urlHelpers() throws Throwable {
        // With true, constructUrl keeps the context path. extractRemainder returns what follows
        // the marker segment. The second disposition has no filename parameter, only that text
        // inside name, so it gives null. A mailto URL has no path and gives null. Arrays.asList is
        // used because List.of rejects nulls.
        assertEquals(Arrays.asList("https://h:8443/app/", "https://h:8443/", "h:8443", "a/b", "a/", "a b.jpg", null, "b.txt", null), run("urls"));
    }

    @Test
    void packageHandlersAreServed() throws Exception {
        // The rest of the path after /legacy/ is proxied with its query, and the echo server's
        // status and Location come back unchanged.
        HttpResponse<String> proxied = get("/legacy/status/201?a=1");
        assertEquals(List.of(201, base + "/echo", "GET /status/201?a=1 null null "),
                List.of(proxied.statusCode(), proxied.headers().firstValue("Location").get(), proxied.body()));
        // On the runtime's own request, constructUrl(true) gives its root URL with a trailing
        // slash, and the message code resolves with its argument.
        assertEquals(served + "/ 7 x Hello Ann", get("/where/7?q=x").body());
        // A path that no handler maps answers 404.
        assertEquals(404, get("/nothere").statusCode());
    }

    @Test
    void stoppedPackageIsNotServed() throws Exception {
        // Stopping removes the package's handlers and starting restores them, which leaves the
        // package running for the other tests.
        MartiniMethods.stopPackage("web");
        assertEquals(404, get("/where/7").statusCode());
        MartiniMethods.startPackage("web");
        assertEquals(200, get("/where/7").statusCode());
    }

    private static HttpResponse<String> get(String path) throws Exception {
        // A fresh client sends a plain GET to the runtime's port.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(served + path)).build(), HttpResponse.BodyHandlers.ofString());
    }

    private static Object run(String service) throws Throwable {
        // Every service gets the echo server's URL as its base input.
        return CoreMethods.invoke("web", "groovy:web.Svc/" + service, Map.of("base", base));
    }
}
