/*
 * Event type giving the path of a source file that was compiled.
 */
package io.toro.martini.event;

import java.nio.file.Path;

/**
 * A source file of a package was compiled.
 */
public interface CompilationEvent extends MartiniEvent {

    Path file();
}
