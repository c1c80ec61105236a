/*
 * Mutable bean of billing criteria. SolrMonitor.getSummary turns each value into a search filter
 * or a time bound, and a null value leaves that criterion out.
 */
package io.toro.martini.monitor;

import java.util.Date;

/**
 * Which invoke documents a bill covers: those of a user, package and service (each optional) in a time span.
 */
public class InvokeDocumentQuery {

    private String user;
    private String packageName;
    private String serviceName;
    /**
     * Start and end bound the document timestamp, both inclusive; either may be null to leave that
     * end open.
     */
    private Date startDate;
    private Date endDate;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
