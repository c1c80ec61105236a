package io.toro.martini.ipackage;

/**
 * Takes the errors a life-cycle listener reports.
 */
public interface PackageLifecyleErrorConsumer {
}
