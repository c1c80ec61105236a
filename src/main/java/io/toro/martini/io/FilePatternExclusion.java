/*
 * Excludes a path when its string form matches any of a set of Ant-style patterns, using Spring's
 * AntPathMatcher. With an empty set, nothing is excluded.
 */
package io.toro.martini.io;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.springframework.util.AntPathMatcher;

public final class FilePatternExclusion implements FileExclusion {
    /**
     * No patterns, so test is false for every path; CompressionConfig falls back to it when none
     * is given.
     */
    public static final FilePatternExclusion EMPTY = new FilePatternExclusion(Collections.emptySet());

    private final Set<String> excludedFilePatterns;
    private AntPathMatcher matcher;

    /**
     * Copies the varargs into a new HashSet, so duplicate patterns collapse into one.
     */
    public FilePatternExclusion(String... patterns) {
        this.excludedFilePatterns = new HashSet<>();
        this.excludedFilePatterns.addAll(Arrays.asList(patterns));
        this.matcher = new AntPathMatcher();

    }

    /**
     * Stores the given set itself, so later changes to that set change what is excluded.
     */
    public FilePatternExclusion(Set<String> patterns) {
        this.excludedFilePatterns = patterns;
        this.matcher = new AntPathMatcher();
    }

    public FilePatternExclusion(Set<String> patterns, AntPathMatcher matcher) {
        this.excludedFilePatterns = patterns;
        this.matcher = matcher;
    }

    @Override
    public boolean test(Path path) {

        for (String excludedPattern : excludedFilePatterns) {
            if (matcher.match(excludedPattern, path.toString())) {
                return true;
            }
        }
        return false;
    }
}
