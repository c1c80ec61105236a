/*
 * Severity levels, ordered from least to most severe, TRACE through FATAL.
 */
package io.toro.martini.api;

public enum APILogMessageType {
	TRACE, DEBUG, INFO, WARN, ERROR, FATAL
}
