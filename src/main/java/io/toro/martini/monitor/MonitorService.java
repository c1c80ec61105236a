/*
 * Contract for recording service runs and billing them, implemented by SolrMonitor over a Solr
 * core.
 */
package io.toro.martini.monitor;

public interface MonitorService {

    /** The bill of the invoke documents the query finds. */
    MonetizationBill getSummary(InvokeDocumentQuery query);

    /** Records one run of a package's service as an invoke document. */
    void record(String packageName, String serviceName, boolean success, long responseTime);
}
