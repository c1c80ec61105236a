/*
 * Stores rules of any type in one JSON file and uses the supplied function to get each rule's name
 * as its key. Every operation reads the whole file into a TreeMap, so rules stay sorted by name
 * and a later rule with a duplicate name replaces an earlier one. Changes write the whole map
 * back. All public methods are synchronized, which orders calls within this one instance only.
 */
package io.toro.martini.rengine;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.toro.common.data.Page;
import io.toro.common.data.Pageable;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Rules kept in a JSON file (an array in name order), read and written whole on each call.
 */
public class JsonFileRuleService<T> implements RuleService<T> {

    private static final ObjectMapper JSON = new ObjectMapper();
    private final Path file;
    private final Class<T> type;
    /**
     * Gives each rule's key; save refuses a rule whose name is null or blank.
     */
    private final Function<T, String> name;

    public JsonFileRuleService(Path file, Class<T> type, Function<T, String> name) {
        this.file = file;
        this.type = type;
        this.name = name;
    }

    private TreeMap<String, T> read() {
        TreeMap<String, T> rules = new TreeMap<>();
        try {
            // A missing file counts as no rules rather than an error.
            if (Files.exists(file))
                for (T rule : JSON.<List<T>>readValue(file.toFile(), JSON.getTypeFactory().constructCollectionType(List.class, type)))
                    rules.put(name.apply(rule), rule);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rules;
    }

    private void write(TreeMap<String, T> rules) {
        try {
            // Creates the parent folders when the file is first written.
            Files.createDirectories(file.getParent());
            JSON.writerWithDefaultPrettyPrinter().writeValue(file.toFile(), new ArrayList<>(rules.values()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public synchronized Page<T> findAllRuleMetadata(Pageable pageable) {
        List<T> rules = new ArrayList<>(read().values());
        // Skipping and limiting happen in memory, and the total is the full count; with 25 rules,
        // offset 20 and size 10, the page holds 5 rules and the total is 25.
        return new Page<>(rules.stream().skip(pageable.getOffset()).limit(pageable.getSize()).collect(Collectors.toList()), rules.size());
    }

    @Override
    public synchronized Optional<T> findRuleMetadataByName(String ruleName) {
        return Optional.ofNullable(read().get(ruleName));
    }

    @Override
    public synchronized void save(T rule) {
        if (rule == null || name.apply(rule) == null || name.apply(rule).isBlank())
            throw new IllegalArgumentException("A rule needs a name");
        TreeMap<String, T> rules = read();
        rules.put(name.apply(rule), rule);
        write(rules);
    }

    @Override
    public synchronized void deleteByName(String ruleName) {
        TreeMap<String, T> rules = read();
        // Deleting an unknown name leaves the file untouched.
        if (rules.remove(ruleName) != null)
            write(rules);
    }
}
