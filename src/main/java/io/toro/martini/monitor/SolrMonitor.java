/*
 * Stores one Solr document per service run and answers searches and cost summaries over those
 * documents. record adds a document and sets the uncommitted flag. The private query(SolrQuery)
 * clears the flag and commits before querying, so a search sees every run recorded before it.
 * query(String, ...) turns a SearchParam's parts into one query string shared by search and
 * getSummary, and the client is looked up afresh on every use.
 */
package io.toro.martini.monitor;

import io.toro.martini.ipackage.PackageConstant;
import io.toro.martini.solr.SolrCoreContainer;
import io.toro.martini.util.ApplicationUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.util.ClientUtils;
import org.apache.solr.common.SolrInputDocument;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Records, searches and bills the invoke documents of the core package's Solr core {@code invoke_monitor}. A search
 * first commits (soft) the documents recorded since the last one.
 */
public class SolrMonitor implements MonitorService, MonitorSearchService {

    private static final Logger LOGGER = LoggerFactory.getLogger(SolrMonitor.class);

    private final SolrCoreContainer solr;
    /**
     * volatile, so a flag set by a recording thread is seen by the searching thread.
     */
    private volatile boolean uncommitted;

    public SolrMonitor(SolrCoreContainer solr) {
        this.solr = solr;
    }

    private SolrClient client() {
        String core = PackageConstant.CORE_PACKAGE_NAME;
        return solr.getClient(core, ApplicationUtils.getPackageHomePath().resolve(core), PackageConstant.CORE_MONITOR_SOLR_CORE_NAME);
    }

    private QueryResponse query(SolrQuery query) {
        try {
            // The flag is cleared before the commit, so a record added during the commit sets it
            // again and is committed by the next search.
            if (uncommitted) {
                uncommitted = false;
                // The arguments are waitFlush, waitSearcher and softCommit; waiting for the new
                // searcher lets the following query see the documents.
                client().commit(true, true, true);
            }
            return client().query(query);
        } catch (SolrServerException | IOException e) {
            throw new IllegalStateException("Monitor search failed: " + e.getMessage(), e);
        }
    }

    private static String query(String query, Map<String, List<String>> filters, Map<String, Object[]> ranges) {
        // An empty or null query matches every document through *:*. The user query is
        // parenthesised so that its own OR terms stay apart from the filters ANDed after it.
        StringBuilder solrQuery = new StringBuilder("(" + (query == null || query.isEmpty() ? "*:*" : query) + ")");
        // Each filter's values are escaped and joined with OR. For example, user values "a b" and
        // "c" give  AND user:(a\ b OR c).
        filters.forEach((field, values) -> solrQuery.append(" AND ").append(field).append(":(")
                .append(values.stream().map(ClientUtils::escapeQueryChars).collect(Collectors.joining(" OR "))).append(')'));
        // Bounds are written through toString without escaping, and a missing side becomes *. A
        // cost with only a maximum of 5.0 gives  AND cost:[* TO 5.0], and both ends are inclusive.
        ranges.forEach((field, bounds) -> solrQuery.append(" AND ").append(field).append(":[").append(bounds[0] == null ? "*" : bounds[0])
                .append(" TO ").append(bounds[1] == null ? "*" : bounds[1]).append(']'));
        return solrQuery.toString();
    }

    /**
     * Adds the user and groups of the Spring Security context and the URL and remote address of the HTTP request
     * being served when they are set.
     */
    @Override
    public void record(String packageName, String serviceName, boolean success, long responseTime) {
        SolrInputDocument document = new SolrInputDocument();
        // A random id makes every run its own document.
        document.setField("id", UUID.randomUUID().toString());
        document.setField("packageName", packageName);
        document.setField("serviceName", serviceName);
        document.setField("success", success);
        document.setField("responseTime", responseTime);
        document.setField("timestamp", new Date());
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication != null) {
            document.setField("user", authentication.getName());
            // Authority names are stored as a set, so duplicates collapse.
            document.setField("userGroups", AuthorityUtils.authorityListToSet(authentication.getAuthorities()));
        }
        // Only a servlet request supplies a URL and remote address; runs outside one leave these
        // fields out.
        if (RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes attributes) {
            document.setField("url", attributes.getRequest().getRequestURL().toString());
            document.setField("remoteAddress", attributes.getRequest().getRemoteAddr());
        }
        try {
            client().add(document);
            // The flag is set only after a successful add, so a failed record triggers no commit.
            uncommitted = true;
        } catch (Exception e) {
            // the run stands with its own result; only its record is lost
            LOGGER.warn("Recording the run of {} failed: {}", serviceName, e.getMessage());
        }
    }

    /** Sums the cost field of every document found. */
    @Override
    public MonetizationBill getSummary(InvokeDocumentQuery invokeQuery) {
        SearchParam param = SearchParam.builder().user(new String[] {invokeQuery.getUser()}).packageName(new String[] {invokeQuery.getPackageName()})
                .serviceName(new String[] {invokeQuery.getServiceName()}).startDate(invokeQuery.getStartDate()).endDate(invokeQuery.getEndDate()).build();
        // Zero rows are fetched because only the match count and the field statistics are needed.
        SolrQuery solrQuery = new SolrQuery(query(null, param.filters, param.ranges)).setRows(0);
        solrQuery.setGetFieldStatistics("cost");
        QueryResponse response = query(solrQuery);
        // When Solr reports no sum for cost, the bill shows 0.
        Object sum = response.getFieldStatsInfo().get("cost").getSum();
        return new MonetizationBill(response.getResults().getNumFound(), sum == null ? 0 : ((Number) sum).doubleValue());
    }

    /** The page is 1-based; documents come newest first. */
    @Override
    public DocumentSearchResult search(SearchParam param) {
        // Rejecting values below 1 keeps (page - 1) * pageSize from going negative.
        if (param.page < 1 || param.pageSize < 1)
            throw new IllegalArgumentException("Page and page size must be 1 or more");
        SolrQuery solrQuery = new SolrQuery(query(param.query, param.filters, param.ranges)).setSort("timestamp", SolrQuery.ORDER.desc);
        // Page 3 with a page size of 10 starts at document 20 and returns up to 10 documents.
        solrQuery.setStart((param.page - 1) * param.pageSize).setRows(param.pageSize);
        QueryResponse response = query(solrQuery);
        List<Map<String, Object>> documents = new ArrayList<>();
        response.getResults().forEach(document -> {
            // Solr's internal version field is dropped from each returned map.
            document.remove("_version_");
            documents.add(document);
        });
        return new DocumentSearchResult(documents, response.getResults().getNumFound());
    }
}
