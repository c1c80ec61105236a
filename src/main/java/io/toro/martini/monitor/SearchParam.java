/*
 * Collects search criteria through a Builder into package-visible fields that SolrMonitor reads to
 * build its Solr query. Filters map a document field to the string forms of its allowed values.
 * Ranges map a field to a two-slot array holding the lower and upper bound. Both maps keep
 * insertion order, so query clauses come out in the order the builder calls were made. Paging
 * defaults to page 1 with 10 per page and can be changed afterwards with from.
 */
package io.toro.martini.monitor;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A monitor search: a Solr query, the values each invoke document field may take (null or empty takes any),
 * bounds and a 1-based page.
 */
public final class SearchParam {

    String query;
    final Map<String, List<String>> filters = new LinkedHashMap<>();
    final Map<String, Object[]> ranges = new LinkedHashMap<>();
    int page = 1;
    int pageSize = 10;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Nothing is checked here; search rejects a page or a page size below 1.
     */
    public SearchParam from(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
        return this;
    }

    public static final class Builder {

        private final SearchParam param = new SearchParam();

        /**
         * Only the first value is checked. A null or empty array, or one whose first element is
         * null, adds no filter, so new String[] {null} means no restriction. A later call for the
         * same field replaces the earlier values.
         */
        private Builder filter(String field, Object... values) {
            if (values != null && values.length > 0 && values[0] != null)
                param.filters.put(field, Arrays.stream(values).map(String::valueOf).collect(java.util.stream.Collectors.toList()));
            return this;
        }

        private Builder bound(String field, int index, Object value) {
            if (value != null)
                param.ranges.computeIfAbsent(field, key -> new Object[2])[index] = value;
            return this;
        }

        public Builder query(String query) {
            param.query = query;
            return this;
        }

        public Builder id(String[] id) {
            return filter("id", (Object[]) id);
        }

        public Builder trackerId(String[] trackerId) {
            return filter("trackerId", (Object[]) trackerId);
        }

        public Builder serviceName(String[] serviceName) {
            return filter("serviceName", (Object[]) serviceName);
        }

        public Builder packageName(String[] packageName) {
            return filter("packageName", (Object[]) packageName);
        }

        public Builder user(String[] user) {
            return filter("user", (Object[]) user);
        }

        public Builder userGroups(String[] userGroups) {
            return filter("userGroups", (Object[]) userGroups);
        }

        public Builder endpointName(String[] endpointName) {
            return filter("endpointName", (Object[]) endpointName);
        }

        public Builder endpointType(String[] endpointType) {
            return filter("endpointType", (Object[]) endpointType);
        }

        public Builder url(String[] url) {
            return filter("url", (Object[]) url);
        }

        public Builder remoteAddress(String[] remoteAddress) {
            return filter("remoteAddress", (Object[]) remoteAddress);
        }

        public Builder country(String[] country) {
            return filter("country", (Object[]) country);
        }

        public Builder location(String[] location) {
            return filter("location", (Object[]) location);
        }

        public Builder success(Boolean success) {
            // A null Boolean is passed as a one-element array holding null, so it adds no filter.
            return filter("success", success);
        }

        public Builder responseTime(Range responseTime) {
            // responseTime itself must not be null, though either of its bounds may be.
            return bound("responseTime", 0, responseTime.from).bound("responseTime", 1, responseTime.to);
        }

        public Builder startDate(Date startDate) {
            // Dates become Instants, whose toString is ISO-8601 in UTC, the form a Solr date range
            // takes.
            return bound("timestamp", 0, startDate == null ? null : startDate.toInstant());
        }

        public Builder endDate(Date endDate) {
            return bound("timestamp", 1, endDate == null ? null : endDate.toInstant());
        }

        public Builder minCost(Double minCost) {
            return bound("cost", 0, minCost);
        }

        public Builder maxCost(Double maxCost) {
            return bound("cost", 1, maxCost);
        }

        public SearchParam build() {
            return param;
        }
    }
}
