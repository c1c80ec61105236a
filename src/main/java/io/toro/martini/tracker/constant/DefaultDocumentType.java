/*
 * Built-in tracker document types, each carrying a display label. toString and getType both return
 * that label, and isEqual compares a name with it ignoring case, so "e-mail" matches EMAIL.
 */
package io.toro.martini.tracker.constant;

public enum DefaultDocumentType {
	DIRECTORY_WATCHER("Directory Watcher"),
	EMAIL("E-Mail"),
	SCHEDULER("Scheduler"),
	JMS("JMS"),
	KAFKA_LISTENER("Kafka Listener"),
	FTP_CLIENT("FTP Client"),
	FTP_SERVER("FTP Server"),
	URL_ALIAS("REST Alias"),
	RSS("RSS"),
	JABBER("Jabber"),
	TRACKER_RESUBMIT("Tracker Resubmit");

	private final String type;

	DefaultDocumentType(String documentType) {
		type = documentType;
	}

	@Override
	public String toString() {
		return type;
	}

	public String getType() {
		return type;
	}

	public boolean isEqual(String name) {
		return type.equalsIgnoreCase(name);
	}
}
