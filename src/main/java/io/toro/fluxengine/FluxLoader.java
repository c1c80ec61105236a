/*
 * Finds the flux definitions in a package's flux folder and parses them with SnakeYAML into plain
 * nested maps and lists for FluxManager. load reads one definition by name, and names lists them
 * all so events can be matched against triggers. Nothing is cached: every call reads the disk
 * again, so an edited YAML file takes effect on the next load.
 */
package io.toro.fluxengine;

import io.toro.fluxengine.exception.FluxNotFoundException;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.yaml.snakeyaml.Yaml;

/**
 * Reads the flux definitions of a package, {@code flux/<name>.yaml}: the {@code start} state, the {@code triggers}
 * (events that start the flux) and the {@code states}, each with an optional {@code service} run on entering it and
 * either {@code next} (the state that follows at once) or {@code events} (event name to state: it waits); a state with
 * neither ends the flux.
 */
public class FluxLoader {

    private final String packageName;
    /**
     * The flux folder under the package home; it need not exist.
     */
    private final Path folder;

    public FluxLoader(String packageName, Path packageHome) {
        this.packageName = packageName;
        this.folder = packageHome.resolve("flux");
    }

    public String getPackageName() {
        return packageName;
    }

    public Map<String, Object> load(String fluxName) {
        // The flux name becomes the file name, so "order" reads flux/order.yaml.
        Path file = folder.resolve(fluxName + ".yaml");
        // A missing file, or a folder with that name, is reported as FluxNotFoundException rather
        // than as an I/O error.
        if (!Files.isRegularFile(file))
            throw new FluxNotFoundException(fluxName);
        try (Reader reader = Files.newBufferedReader(file)) {
            // Untyped load: callers get the top-level YAML mapping as a Map and cast its values
            // themselves.
            return new Yaml().load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<String> names() {
        // A package without a flux folder has no fluxes; this is not an error.
        if (!Files.isDirectory(folder))
            return List.of();
        try (Stream<Path> files = Files.list(folder)) {
            // Cuts the 5-character ".yaml" suffix and sorts the names, so files b.yaml, a.yaml and
            // notes.txt give [a, b].
            return files.map(file -> file.getFileName().toString()).filter(name -> name.endsWith(".yaml"))
                    .map(name -> name.substring(0, name.length() - 5)).sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
