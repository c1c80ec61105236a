/*
 * Describes a file of the runtime by its path in the file system.
 */
package io.toro.martini.fs;

import java.nio.file.Path;

/**
 * A file of the runtime's file system.
 */
public interface FileInfo {

    Path path();
}
