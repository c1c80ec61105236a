package io.toro.martini.monitor;

import io.toro.martini.ipackage.PackageConstant;
import io.toro.martini.solr.SolrCoreContainer;
import io.toro.martini.util.ApplicationUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.util.ClientUtils;

/**
 * Searches and bills the invoke documents of the core package's Solr core {@code invoke_monitor}.
 */
public class SolrMonitor implements MonitorService, MonitorSearchService {

    private final SolrCoreContainer solr;

    public SolrMonitor(SolrCoreContainer solr) {
        this.solr = solr;
    }

    private QueryResponse query(SolrQuery query) {
        String core = PackageConstant.CORE_PACKAGE_NAME;
        try {
            return solr.getClient(core, ApplicationUtils.getPackageHomePath().resolve(core), "invoke_monitor").query(query);
        } catch (SolrServerException | IOException e) {
            throw new IllegalStateException("Monitor search failed: " + e.getMessage(), e);
        }
    }

    private static String query(String query, Map<String, List<String>> filters, Map<String, Object[]> ranges) {
        StringBuilder solrQuery = new StringBuilder("(" + (query == null || query.isEmpty() ? "*:*" : query) + ")");
        filters.forEach((field, values) -> solrQuery.append(" AND ").append(field).append(":(")
                .append(values.stream().map(ClientUtils::escapeQueryChars).collect(Collectors.joining(" OR "))).append(')'));
        ranges.forEach((field, bounds) -> solrQuery.append(" AND ").append(field).append(":[").append(bounds[0] == null ? "*" : bounds[0])
                .append(" TO ").append(bounds[1] == null ? "*" : bounds[1]).append(']'));
        return solrQuery.toString();
    }

    /** Sums the cost field of every document found. */
    @Override
    public MonetizationBill getSummary(InvokeDocumentQuery invokeQuery) {
        SearchParam param = SearchParam.builder().user(new String[] {invokeQuery.getUser()}).packageName(new String[] {invokeQuery.getPackageName()})
                .serviceName(new String[] {invokeQuery.getServiceName()}).startDate(invokeQuery.getStartDate()).endDate(invokeQuery.getEndDate()).build();
        SolrQuery solrQuery = new SolrQuery(query(null, param.filters, param.ranges)).setRows(0);
        solrQuery.setGetFieldStatistics("cost");
        QueryResponse response = query(solrQuery);
        Object sum = response.getFieldStatsInfo().get("cost").getSum();
        return new MonetizationBill(response.getResults().getNumFound(), sum == null ? 0 : ((Number) sum).doubleValue());
    }

    /** The page is 1-based; documents come newest first. */
    @Override
    public DocumentSearchResult search(SearchParam param) {
        if (param.page < 1 || param.pageSize < 1)
            throw new IllegalArgumentException("Page and page size must be 1 or more");
        SolrQuery solrQuery = new SolrQuery(query(param.query, param.filters, param.ranges)).setSort("timestamp", SolrQuery.ORDER.desc);
        solrQuery.setStart((param.page - 1) * param.pageSize).setRows(param.pageSize);
        QueryResponse response = query(solrQuery);
        List<Map<String, Object>> documents = new ArrayList<>();
        response.getResults().forEach(document -> {
            document.remove("_version_");
            documents.add(document);
        });
        return new DocumentSearchResult(documents, response.getResults().getNumFound());
    }
}
