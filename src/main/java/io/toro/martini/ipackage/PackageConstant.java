/*
 * Fixed names tied to the core package: its name and marketplace id, tracker and monitor listener
 * names, and two further core names.
 */
package io.toro.martini.ipackage;

public final class PackageConstant {

    public static final String CORE_PACKAGE_NAME = "core";
    public static final String CORE_MARKETPLACE_ID = "io.toro.martini";
    public static final String CORE_TRACKER_INDEX_LISTENER_NAME = "tracker-index-listener";
    public static final String CORE_TRACKER_LISTENER_NAME = "tracker-listener";
    public static final String CORE_TRACKER_SOLR_CORE_NAME = "tracker";
    public static final String CORE_MONITOR_LISTENER_NAME = "monitor-listener";
    public static final String CORE_MONITOR_INDEXER_LISTENER_NAME = "monitor-indexer-listener";
    public static final String CORE_MONITOR_SOLR_CORE_NAME = "invoke_monitor";

    /**
     * Reflective instantiation also fails with AssertionError, so the class only serves its
     * constants.
     */
    private PackageConstant() {
        throw new AssertionError("dont even try...");
    }
}
