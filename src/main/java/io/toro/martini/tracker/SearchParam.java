/*
 * Collects search criteria through its Builder, which turns each array or collection into a list
 * of strings under the index field it filters. SolrTracker.search(SearchParam) ANDs the filters,
 * ORs the values within each one and adds the time range. The filters map keeps insertion order,
 * so the query text follows the order in which builder methods were called.
 */
package io.toro.martini.tracker;

import io.toro.martini.tracker.util.MonthConverter;

import java.time.Month;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A tracker search: a Solr query, the values each index field may take (null or empty takes any), a time span and
 * a 1-based page.
 */
public final class SearchParam {

    String query;
    /**
     * Field name to string values; setting a field twice with values keeps only the last ones.
     */
    final Map<String, List<String>> filters = new LinkedHashMap<>();
    Date startDate;
    Date endDate;
    /**
     * Defaults are 10 per page and the first page; search rejects values below 1.
     */
    int pageSize = 10;
    int page = 1;

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private final SearchParam param = new SearchParam();

        private Builder filter(String field, Collection<?> values) {
            // Null or empty leaves any earlier values for the field in place; for example,
            // stateNames({"a"}) then stateNames(null) keeps ["a"].
            if (values != null && !values.isEmpty())
                param.filters.put(field, values.stream().map(String::valueOf).collect(Collectors.toList()));
            return this;
        }

        private Builder filter(String field, Object[] values) {
            // String.valueOf later turns each element into text, for example Integer 7 into "7".
            return filter(field, values == null ? null : Arrays.asList(values));
        }

        public Builder query(String query) {
            param.query = query;
            return this;
        }

        public Builder internalIds(Collection<String> internalIds) {
            return filter("internalId", internalIds);
        }

        public Builder externalIds(String[] externalIds) {
            return filter("externalId", externalIds);
        }

        public Builder documentTypeIds(String[] documentTypeIds) {
            return filter("documentTypeId", documentTypeIds);
        }

        public Builder stateNames(String[] stateNames) {
            return filter("stateName", stateNames);
        }

        public Builder senderIds(String[] senderIds) {
            return filter("senderId", senderIds);
        }

        public Builder receiverIds(String[] receiverIds) {
            return filter("receiverId", receiverIds);
        }

        public Builder startDate(Date startDate) {
            param.startDate = startDate;
            return this;
        }

        public Builder endDate(Date endDate) {
            param.endDate = endDate;
            return this;
        }

        public Builder years(Integer[] years) {
            return filter("year", years);
        }

        public Builder months(Month[] months) {
            // Each Month goes through the reversed MonthConverter before String.valueOf, so the
            // field holds that converter's result, not the enum name.
            return filter("month", months == null ? null : Arrays.stream(months).map(new MonthConverter().reverse()::convert).toArray());
        }

        public Builder days(Integer[] days) {
            return filter("day", days);
        }

        public Builder usernames(String[] usernames) {
            return filter("userName", usernames);
        }

        public Builder pageSize(int pageSize) {
            param.pageSize = pageSize;
            return this;
        }

        public Builder page(int page) {
            param.page = page;
            return this;
        }

        /**
         * Returns the builder's own instance, so further builder calls still change it.
         */
        public SearchParam build() {
            return param;
        }
    }
}
