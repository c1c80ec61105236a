/*
 * Predicate over paths; as used by FileCompressor, a true result leaves the path out.
 */
package io.toro.martini.io;

import java.nio.file.Path;
import java.util.function.Predicate;

public interface FileExclusion extends Predicate<Path> {

}
