package io.toro.martini.common;

import com.google.common.base.Supplier;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Supplies a random non-blank line of a text file, read on every call.
 */
public final class FileContentRandomLineSupplier implements Supplier<String> {

    private final File file;

    public FileContentRandomLineSupplier(File file) {
        this.file = file;
    }

    @Override
    public String get() {
        try {
            List<String> lines = Files.readAllLines(file.toPath());
            lines.removeIf(String::isBlank);
            return lines.isEmpty() ? "" : lines.get(ThreadLocalRandom.current().nextInt(lines.size()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
