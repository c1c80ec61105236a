// Stand-in for a remote Martini instance: takes package uploads (POST /api/packages) on 127.0.0.1 and keeps them.
package io.toro.martini.remote;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Accepts a zip of package folders from a client whose Authorization header is one of the given values. A package
 * already held is refused unless {@code replace=true}; {@code start=true} marks it started. Given a folder, each
 * received package is unpacked into {@code <folder>/<package>} and its name printed.
 */
public final class RemoteInstance implements AutoCloseable {

    /** A received package: its files by path inside the package folder, and whether it was started. */
    public record Deployed(Map<String, byte[]> files, boolean started) {
    }

    private final HttpServer server;
    private final Set<String> authorizations;
    private final Path folder;
    private final Map<String, Deployed> packages = new ConcurrentHashMap<>();

    /** Serves on {@code port} of 127.0.0.1 (0 for a free one); {@code folder} may be null to keep packages only in memory. */
    public RemoteInstance(int port, Path folder, Set<String> authorizations) throws IOException {
        this.authorizations = authorizations;
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/packages", this::upload);
        server.start();
    }

    /** {@code <port> <folder> <user> <password>} accepts basic credentials, {@code <port> <folder> <token>} an oauth2 token; serves until stopped. */
    public static void main(String[] args) throws IOException {
        new RemoteInstance(Integer.parseInt(args[0]), Path.of(args[1]), Set.of(args.length == 3 ? "Bearer " + args[2]
                : "Basic " + Base64.getEncoder().encodeToString((args[2] + ":" + args[3]).getBytes(StandardCharsets.UTF_8))));
    }

    public URI uri() {
        return URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public Map<String, Deployed> packages() {
        return packages;
    }

    private void upload(HttpExchange exchange) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        if (!authorizations.contains(exchange.getRequestHeaders().getFirst("Authorization"))) {
            reply(exchange, 401, "Unauthorized");
            return;
        }
        Map<String, Map<String, byte[]>> received = new TreeMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                String[] parts = entry.getName().split("/", 2);
                Map<String, byte[]> files = received.computeIfAbsent(parts[0], name -> new TreeMap<>());
                if (!entry.isDirectory() && parts.length == 2) {
                    files.put(parts[1], zip.readAllBytes());
                }
            }
        }
        for (String name : received.keySet()) {
            if (packages.containsKey(name) && !query.contains("replace=true")) {
                reply(exchange, 409, "Package " + name + " already exists");
                return;
            }
        }
        for (String name : received.keySet()) {
            packages.put(name, new Deployed(received.get(name), query.contains("start=true")));
            if (folder != null) {
                for (Map.Entry<String, byte[]> file : received.get(name).entrySet()) {
                    Path path = folder.resolve(name).resolve(file.getKey());
                    Files.createDirectories(path.getParent());
                    Files.write(path, file.getValue());
                }
                System.out.println(name);
            }
        }
        reply(exchange, 200, "Deployed " + received.keySet());
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
