/*
 * Event type giving the path at which a report was written.
 */
package io.toro.martini.event;

/**
 * A report was written at a path.
 */
public interface ReportEvent extends MartiniEvent {

    String path();
}
