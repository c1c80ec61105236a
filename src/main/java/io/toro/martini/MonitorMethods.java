/*
 * Exposes monitor-rule management, monetization billing and monitor document search as static
 * methods that take or return GloopModel objects. Spring builds the one instance through the
 * package-private constructor, which stores the three injected services in static fields; every
 * static method reads those fields, so none of them works until that construction has happened.
 * Rule listing goes through one private helper that fetches a page from the rule service and
 * optionally filters it. Each output-producing method parses one of the doc constants into a fresh
 * model, fills the named child property and returns the outer model.
 */
package io.toro.martini;

import io.toro.common.data.Pageable;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.martini.monitor.DocumentSearchResult;
import io.toro.martini.monitor.InvokeDocumentQuery;
import io.toro.martini.monitor.MonetizationBill;
import io.toro.martini.monitor.MonitorRuleMetadata;
import io.toro.martini.monitor.MonitorSearchService;
import io.toro.martini.monitor.MonitorService;
import io.toro.martini.monitor.Range;
import io.toro.martini.monitor.SearchParam;
import io.toro.martini.rengine.RuleService;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Final, with only static entry points; the constructor exists so dependency injection can fill
 * the shared static services.
 */
public final class MonitorMethods {

    /**
     * Doc for an input model whose single value is a MonitorRuleMetadata; it describes the rule
     * argument of saveMonitorRule.
     */
    private static final String MONITOR_RULE_METADATA
            = "MonitorRuleMetadata#io.toro.martini.monitor.MonitorRuleMetadata{\n}";

    /**
     * Output shape for a single rule: an outer model holding a child named monitorRuleMetadata,
     * which getMonitorRule looks up by that exact name, so renaming the property here needs the
     * same change in the lookup.
     */
    private static final String MONITOR_RULE_METADATA_OUTPUT
            = "monitorRuleMetadata{\n" + "monitorRuleMetadata#io.toro.martini.monitor.MonitorRuleMetadata{\n"
                    + "}\n" + "}";

    /**
     * Output shape for rule lists; the child monitorRulesMetadata is typed as an array, and
     * getFilteredMonitorRules sets a List on it.
     */
    private static final String MONITOR_RULES_METADATA_OUTPUT
            = "monitorRulesMetadata{\n" + "monitorRulesMetadata#io.toro.martini.monitor.MonitorRuleMetadata[]{\n"
                    + "}\n" + "}";
        
    /**
     * Output shape for billing; getMonetizationBill fills the monetizationBill child with the
     * service's summary.
     */
    private static final String MONETIZATION_BILL_OUTPUT
            = "monetizationBill{\n" + "monetizationBill#io.toro.martini.monitor.MonetizationBill{\n"
                    + "}\n" + "}";
    
    /**
     * Input shape for the query argument of getMonetizationBill, which is converted to
     * InvokeDocumentQuery before use.
     */
    private static final String INVOKE_DOCUMENT_QUERY = "invokeDocumentQuery#io.toro.martini.monitor.InvokeDocumentQuery{\n"
            + "}";

    /**
     * Output shape for searchMonitor; the outer property is named output, and its child
     * searchResult receives the DocumentSearchResult.
     */
    private static final String SEARCH_RESULT_OUTPUT = "output{\n"
            + "searchResult#io.toro.martini.monitor.SearchResult{\n" + "}\n" + "}";

    /**
     * Shared across all calls and set only by the constructor; it is null until Spring has created
     * the instance.
     */
    private static RuleService<MonitorRuleMetadata> monitorRuleService;

    /**
     * Injected with the bean qualified as databaseMonitorService; it is used only for billing
     * summaries.
     */
    private static MonitorService monitorService;
    
    /**
     * Backs searchMonitor and receives the built SearchParam.
     */
    private static MonitorSearchService monitorSearchService;

    /**
     * Package-private so Spring can instantiate it; because it writes static fields, a second
     * instance would replace the services that every static method sees.
     */
    @Autowired
    MonitorMethods(RuleService<MonitorRuleMetadata> monitorRuleService,
            @Qualifier("databaseMonitorService") MonitorService monitorService, MonitorSearchService monitorSearchService) {
        MonitorMethods.monitorRuleService = monitorRuleService;
        MonitorMethods.monitorService = monitorService;
        MonitorMethods.monitorSearchService = monitorSearchService;
    }

    /**
     * Fetches one page of rule metadata and, when a filter is given, keeps only the matching
     * rules. Paging happens before filtering, so a page can hold fewer than size rules even when
     * more matches exist later: with page 1, size 25 and only 10 of the first 25 rules enabled, an
     * enabled filter returns 10 rules.
     */
    private static GloopModel getFilteredMonitorRules(int page, int size,
            final Predicate<MonitorRuleMetadata> filter) {

        // Pages are 1-based here; rejecting 0 and negative values keeps page - 1 from going below
        // zero.
        if (page <= 0) {
            throw new IllegalArgumentException("Page value '" + page + "' is less than or equal to 0");
        }

        final GloopModel outputModel = GloopObject.fromGloopDoc(MONITOR_RULES_METADATA_OUTPUT);
        final GloopModel rulesModel = outputModel.get("monitorRulesMetadata");

        // Converts the 1-based page to the 0-based index that Pageable takes: page 1 maps to index
        // 0.
        final List<MonitorRuleMetadata> rules = monitorRuleService.findAllRuleMetadata(Pageable.create(page - 1, size))
                .getContent();

        // A null filter means no filtering, so the fetched list is set as it is.
        if (filter == null) {
            rulesModel.setValue(rules);
            return outputModel;
        }

        // Matching rules are collected into a new list in the order they were fetched.
        final List<MonitorRuleMetadata> filteredRules = new LinkedList<>();
        for (final MonitorRuleMetadata rule : rules) {
            if (filter.test(rule)) {
                filteredRules.add(rule);
            }
        }

        rulesModel.setValue(filteredRules);
        return outputModel;
    }

    @GloopParameter("the Monitor Rule")
    @GloopComment("Gets the Monitor Rule with a given name.")
    @GloopObjectParameter(MONITOR_RULE_METADATA_OUTPUT)
    public static GloopModel getMonitorRule(
            @GloopParameter(name = "name", value = "the Monitor Rule's name", allowNull = false) final String name) {

        // A fresh model is parsed on each call, so no two callers share an output object.
        final GloopModel outputModel = GloopObject.fromGloopDoc(MONITOR_RULE_METADATA_OUTPUT);
        final GloopModel ruleModel = outputModel.get("monitorRuleMetadata");
        // When no rule has that name, the child is left unset and the empty output model is still
        // returned rather than an error.
        monitorRuleService.findRuleMetadataByName(name).ifPresent(ruleModel::setValue);

        return outputModel;
    }

    @GloopParameter("the list of Monitor Rules")
    @GloopComment("Gets the list of all the Monitor Rules.")
    @GloopObjectParameter(MONITOR_RULES_METADATA_OUTPUT)
    public static GloopModel getMonitorRules() {
        // Page 1 with size Integer.MAX_VALUE asks for every rule in one page, and a null enabled
        // turns filtering off.
        return getMonitorRules(1, Integer.MAX_VALUE, null);
    }

    @GloopParameter("the list of Monitor Rules")
    @GloopComment("Gets the list of all the Monitor Rules.")
    @GloopObjectParameter(MONITOR_RULES_METADATA_OUTPUT)
    public static GloopModel getMonitorRules(
            @GloopParameter(name = "enabled", value = "if true then it will get all enabled monitor rules") final boolean enabled) {

        // The primitive is boxed, so a filter always applies: true yields only enabled rules and
        // false only disabled ones, never all of them.
        return getMonitorRules(1, Integer.MAX_VALUE, enabled);
    }

    @GloopParameter("the list of Monitor Rules")
    @GloopComment("Gets the list of matching Monitor Rules.")
    @GloopObjectParameter(MONITOR_RULES_METADATA_OUTPUT)
    public static GloopModel getMonitorRules(
            @GloopParameter(name = "page", value = "the starting page", defaultValue = "1") final int page,
            @GloopParameter(name = "size", value = "the maximum number of Monitor Rules per page", defaultValue = "25") final int size,
            @GloopParameter(
                    name = "enabled",
                    value = "if set to null it will attempt to\n" + "get all rules regardless whether it's enabled or disabled.\n"
                            + "If set to true then all enabled rule are returned") final Boolean enabled) {

        // A null enabled gives a null predicate, which the helper treats as keeping everything;
        // otherwise the lambda keeps rules whose enabled state equals the requested one.
        final Predicate<MonitorRuleMetadata> filter = enabled == null ? null
                : (final MonitorRuleMetadata r) -> r.isEnabled() == enabled.booleanValue();

        return getFilteredMonitorRules(page, size, filter);
    }

    @GloopComment("Enables the Monitor Rule of a given name.")
    public static void enableMonitorRule(@GloopParameter(
            name = "name",
            value = "the name of the Monitor Rule to enable",
            allowNull = false) final String name) {

        final Optional<MonitorRuleMetadata> rule = monitorRuleService.findRuleMetadataByName(name);

        // A missing rule or one that is already enabled returns without saving, so repeated calls
        // do no writes.
        if (!rule.isPresent() || rule.get().isEnabled()) {
            return;
        }

        // The builder copies the stored rule, flips only its enabled state, and the copy is saved.
        monitorRuleService.save(new MonitorRuleMetadata.Builder(rule.get()).enable().build());
    }

    @GloopComment("Disables the Monitor Rule of a given name.")
    public static void disableMonitorRule(@GloopParameter(
            name = "name",
            value = "the name of the Monitor Rule to disable",
            allowNull = false) final String name) {

        final Optional<MonitorRuleMetadata> rule = monitorRuleService.findRuleMetadataByName(name);

        // Mirrors enableMonitorRule: nothing is saved when the rule is missing or already
        // disabled.
        if (!rule.isPresent() || !rule.get().isEnabled()) {
            return;
        }

        monitorRuleService.save(new MonitorRuleMetadata.Builder(rule.get()).disable().build());
    }

    @GloopComment("Saves the given Monitor Rule.")
    public static void saveMonitorRule(
            @GloopParameter(
                    name = "rule",
                    value = "the Monitor Rule to save",
                    allowNull = false) @GloopObjectParameter(MONITOR_RULE_METADATA) final GloopModel rule) {

        // The model is converted to MonitorRuleMetadata and passed to the rule service without any
        // checks in this method.
        monitorRuleService.save(rule.getValue(MonitorRuleMetadata.class));
    }

    @GloopComment("Deletes the Monitor Rule of a given name.")
    public static void deleteMonitorRule(@GloopParameter(
            name = "name",
            value = "the name of thte Monitor Rule to delete",
            allowNull = false) final String name) {

        // Deletion is handed to the service by name; this method does no existence check of its
        // own.
        monitorRuleService.deleteByName(name);
    }
    
    @GloopParameter("the monetization bill for the queried invoke documents")
    @GloopComment("Gets the monetization bill for the specified query of the invoke documents.")
    @GloopObjectParameter(MONETIZATION_BILL_OUTPUT)
    public static GloopModel getMonetizationBill(@GloopParameter(
            name = "query",
            value = "the invoke documents' query where the given monetization bill will be based upon",
            allowNull = false) @GloopObjectParameter(INVOKE_DOCUMENT_QUERY) final GloopModel query) {
        
        final GloopModel outputModel = GloopObject.fromGloopDoc(MONETIZATION_BILL_OUTPUT);

        // The query model is converted to InvokeDocumentQuery, and the service's summary becomes
        // the value of the monetizationBill child.
        final MonetizationBill summary = monitorService.getSummary(query.getValue(InvokeDocumentQuery.class));
        ((GloopModel) outputModel.get("monetizationBill")).setValue(summary);
        
        return outputModel;
    }
    
    @GloopParameter("gloop model representing the results")
    @GloopComment("Search for indexed monitor documents based on the given query and search parameters.")
    @GloopObjectParameter(SEARCH_RESULT_OUTPUT)
    public static GloopModel searchMonitor(
            @GloopParameter(
                    name = "query",
                    allowNull = false,
                    value = "solr query to be performed",
                    defaultValue = "*:*") final String query,
            @GloopParameter(name = "id", value = "id of documents to find") final String[] id,
            @GloopParameter(name = "trackerId", value = "trackerId of documents to find") final String[] trackerId,
            @GloopParameter(name = "packageName", value = "packageName of documents to find") final String[] packageName,
            @GloopParameter(name = "serviceName", value = "serviceName of documents to find") final String[] serviceName,
            @GloopParameter(name = "user", value = "user of documents to find") final String[] user,
            @GloopParameter(name = "userGroups", value = "userGroups of documents to find") final String[] userGroups,
            @GloopParameter(name = "endpointName", value = "endpointName of documents to find") final String[] endpointName,
            @GloopParameter(name = "endpointType", value = "endpointType of documents to find") final String[] endpointType,
            @GloopParameter(name = "url", value = "url of documents to find") final String[] url,
            @GloopParameter(name = "remoteAddress", value = "remoteAddress of documents to find") final String[] remoteAddress,
            @GloopParameter(name = "country", value = "country of documents to find") final String[] country,
            @GloopParameter(name = "location", value = "location of documents to find") final String[] location,
            @GloopParameter(
                    name = "success",
                    value = "boolean value whether operation has been successful") final Boolean success,
            @GloopParameter(
                    name = "fromResponseTime",
                    value = "display documents containing response time\n"
                            + "from this long value. The long value is represented in milliseconds.") final Long fromResponseTime,
            @GloopParameter(
                    name = "toResponseTime",
                    value = "display documents containing response time\n"
                            + "till this long value. The long value is represented in milliseconds.") final Long toResponseTime,
            @GloopParameter(
                    name = "fromDate",
                    value = "display documents containing timestamp from this date") final Date fromDate,
            @GloopParameter(
                    name = "toDate",
                    value = "display documents containing timestamps till this date") final Date toDate,
            @GloopParameter(name = "minCost", value = "minCost of documents to find") final Double minCost,
            @GloopParameter(name = "maxCost", value = "maxCost of documents to find") final Double maxCost,
            @GloopParameter(
                    name = "pageSize",
                    allowNull = false,
                    value = "number of results to display in a page",
                    defaultValue = "10") final int pageSize,
            @GloopParameter(
                    name = "page",
                    allowNull = false,
                    value = "page number of results to display",
                    defaultValue = "1") final int page) {

        // A minCost of -1 means no lower bound: it becomes null before reaching the search
        // parameters, so -1 itself can never act as a cost filter. For example, minCost -1 sends
        // null, while minCost 0 sends 0.
        Double min = minCost;
        if (minCost != null && minCost == -1) {
            min = null;
        }

        // The same rule applies to maxCost: -1 turns into null, which leaves the upper bound open.
        Double max = maxCost;
        if (maxCost != null && maxCost == -1) {
            max = null;
        }
        
        // All filters go into one SearchParam, and from(page, pageSize) selects the requested
        // page; the parameter annotations default page to 1 and pageSize to 10. Both response-time
        // ends go into one Range even when either is null.
        final DocumentSearchResult result = monitorSearchService.search(SearchParam.builder()
            .query(query)
            .id(id)
            .trackerId(trackerId)
            .serviceName(serviceName)
            .packageName(packageName)
            .user(user)
            .userGroups(userGroups)
            .endpointName(endpointName)
            .endpointType(endpointType)
            .url(url)
            .remoteAddress(remoteAddress)
            .country(country)
            .location(location)
            .success(success)
            .responseTime(new Range(fromResponseTime, toResponseTime))
            .startDate(fromDate)
            .endDate(toDate)
            .endpointType(endpointType)
            .minCost(min)
            .maxCost(max)
            .build().from(page, pageSize));
        
        // The result is wrapped under output.searchResult, so callers read it at a fixed path.
        final GloopModel outputModel = GloopObject.fromGloopDoc(SEARCH_RESULT_OUTPUT);
        final GloopModel searchResultModel = outputModel.get("searchResult");
        searchResultModel.setValue(result);
        
        return outputModel;
    }

}
