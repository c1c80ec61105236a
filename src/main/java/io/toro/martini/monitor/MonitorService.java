package io.toro.martini.monitor;

public interface MonitorService {

    /** The bill of the invoke documents the query finds. */
    MonetizationBill getSummary(InvokeDocumentQuery query);
}
