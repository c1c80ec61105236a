package io.toro.martini.util;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.io.IOCase;

/**
 *
 * Acting as a front-end to {@link org.apache.commons.io.FilenameUtils} implementation
 */
public class FilenameUtils extends org.apache.commons.io.FilenameUtils
{

    private FilenameUtils()
    {
        throw new AssertionError("Class is intentionally non-instantiable");
    }

    /**
     * Ignore Case<br>
     * You may use wild card matcher
     */
    public static final String[] OS_SPECIFIC_FILES = new String[]{".DS_Store", "._*", ".Spotlight-V100", ".Trashes", "ehthumbs.db", "Thumbs.db", "desktop.ini"};

    /**
     * Ignore Case<br>
     * You may use wild card matcher
     */
    public static final String[] OS_SPECIFIC_FOLDERS = new String[]{"__MACOSX"};

    /**
     * Checks whether the given file falls under os specific files, or resides under os specific folders.<br>
     * For example: <code>/path/__MACOSX/here</code> will always return TRUE. It doesn't matter what the final file name
     * is.
     *
     * @param filename The filename to compare against.
     * @return TRUE if the given filename falls under os specific files, or resides under os specific folders
     */
    public static boolean isOSSpecificFile(final String filename) {

        // normalizeNoEndSeparator turns all separators into the system one, which the split below
        // relies on; a name it cannot normalize (one that starts with "..") only has its separators turned.
        final String normalizedFilename = Objects.requireNonNullElse(normalizeNoEndSeparator(filename), separatorsToSystem(filename));

        final String baseFilename = getName(normalizedFilename);

        // Pattern.quote is required because the Windows separator '\' is a regex escape character.
        final String[] filenameChops = normalizedFilename.split(Pattern.quote(File.separator));

        // File patterns are tested only against the base name. Folder patterns are tested against
        // every path segment, so any ancestor named "__MACOSX" matches.
        return Arrays.stream(OS_SPECIFIC_FILES).anyMatch(osFile -> wildcardMatch(baseFilename, osFile, IOCase.INSENSITIVE)) ||
                Arrays.stream(OS_SPECIFIC_FOLDERS).anyMatch(osFolder -> anyWildcardMatch(filenameChops, osFolder, IOCase.INSENSITIVE));
    }

    public static boolean anyWildcardMatch(final String[] filenames, final String wildcardMatcher, final IOCase caseSensitivity) {

        return Arrays.stream(filenames).anyMatch(filename -> wildcardMatch(getName(filename), wildcardMatcher, caseSensitivity));
    }

    /**
     * @param fileName The file name
     * @param ext      The extension with or without prepending dot
     * @return New file name with changed extension
     */
    public static String replaceExtension(String fileName, String ext)
    {
        return removeExtension(fileName) + (ext.startsWith(".") ? "" : ".") + ext;
    }

    /**
     * Normalizes each filename in the collection.
     *
     * @param filenames a collection of filenames
     * @return Normalized filenames
     */
    public static Collection<String> normalize(Collection<String> filenames)
    {
        // commons-io normalize returns null for paths that climb above their root, so the result
        // may contain nulls.
        return filenames.stream().map(org.apache.commons.io.FilenameUtils::normalize).collect(Collectors.toList());
    }

}
