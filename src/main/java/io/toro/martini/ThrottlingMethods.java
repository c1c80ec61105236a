/*
 * Exposes throttling-rule metadata to Gloop callers: lookup by name, paged listing with an
 * optional enabled filter, enable, disable, save and delete. Every method works through one rule
 * service that Spring injects through the constructor into a static field, so the static methods
 * only work after that instance has been built. Read methods build a fresh output model from a
 * Gloop document string and set the found rule or rules on its child property. Listing methods all
 * funnel into one private helper that fetches a page from the service and then filters that page
 * in memory.
 */
package io.toro.martini;

import io.toro.common.data.Pageable;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.martini.rengine.RuleService;
import io.toro.martini.throttling.ThrottlingRuleMetadata;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Holds only static entry points. The package-private autowired constructor exists to hand the
 * injected service to the static field.
 */
public final class ThrottlingMethods {

    /**
     * Gloop document for a single property typed as ThrottlingRuleMetadata. It is both nested
     * inside the single-rule output and used as the input shape for saveThrottlingRule.
     */
    private static final String THROTTLING_RULE_METADATA =
            "throttlingRuleMetadata#io.toro.martini.throttling.ThrottlingRuleMetadata{\n"
                    + "}";

    /**
     * Wraps the single-rule property in an outer object. getThrottlingRule reads the child back by
     * the name "throttlingRuleMetadata", so the two must stay in step.
     */
    private static final String THROTTLING_RULE_METADATA_OUTPUT =
        "throttlingRuleMetadata{\n"
            + THROTTLING_RULE_METADATA + "\n"
            + "}";

    /**
     * List-shaped output document. getFilteredThrottlingRules reads the child
     * "throttlingRulesMetadata", which must match the name declared here.
     */
    private static final String THROTTLING_RULES_METADATA_OUTPUT =
        "throttlingRulesMetadata{\n"
            + "  throttlingRulesMetadata#io.toro.martini.throttling.ThrottlingRuleMetadata[]{\n"
            + "  }\n"
            + "}";

    /**
     * Shared by every method and set only by the constructor. Until Spring creates an instance it
     * is null, and any call dereferences it and throws NullPointerException.
     */
    private static RuleService<ThrottlingRuleMetadata> throttlingRuleService;

    @Autowired
    ThrottlingMethods(final RuleService<ThrottlingRuleMetadata> throttlingRuleService) {
        ThrottlingMethods.throttlingRuleService = throttlingRuleService;
    }

    // ========================================
    //  PRIVATE METHODS
    // ========================================

    private static GloopModel getFilteredThrottlingRules(
            final int page,
            final int size,
            final Predicate<ThrottlingRuleMetadata> filter) {


        // Pages here start at 1. Pageable.create(page - 1, size) below turns them into the
        // zero-based index, so page 1 requests index 0.
        if (page <= 0) {
            throw new IllegalArgumentException("Page value [" + page + "] is less than or equal to 0");
        }

        // Filtering runs after paging, so a page can hold fewer than size rules even when later
        // pages have matches. For example, with size 25, a page of 25 rules of which 10 are
        // disabled gives 15 results for an enabled-only filter.
        final GloopModel outputModel = GloopObject
            .fromGloopDoc(THROTTLING_RULES_METADATA_OUTPUT);

        final GloopModel rulesModel = outputModel.get("throttlingRulesMetadata");

        // The size is passed through untouched. The list-all overloads send Integer.MAX_VALUE here
        // to get everything in one page.
        final List<ThrottlingRuleMetadata> rules = throttlingRuleService.findAllRuleMetadata(Pageable
                .create(page - 1, size))
                .getContent();

        // With no filter the service's page content is set as is, without building a new list.
        if (filter == null) {
            rulesModel.setValue(rules);
            return outputModel;
        }

        // The loop keeps the service's order and only drops rules the predicate rejects.
        final List<ThrottlingRuleMetadata> filteredRules = new LinkedList<>();

        for (final ThrottlingRuleMetadata rule : rules) {
            if (filter.test(rule)) {
                filteredRules.add(rule);
            }
        }

        rulesModel.setValue(filteredRules);

        return outputModel;
    }

    // ========================================
    //  PUBLIC METHODS
    // ========================================

    @GloopParameter("the Throttling Rule")
    @GloopComment("Gets the Throttling Rule with a given name.")
    @GloopObjectParameter(THROTTLING_RULE_METADATA_OUTPUT)
    public static GloopModel getThrottlingRule(
            @GloopParameter(
                    name = "name",
                    value = "the Throttling Rule's name",
                    allowNull = false)
            final String name) {
        // When no rule has the name, the child is simply left unset and the model is still
        // returned, so callers see an empty rule rather than an exception.
        final GloopModel outputModel = GloopObject.fromGloopDoc(THROTTLING_RULE_METADATA_OUTPUT);

        final GloopModel ruleModel = outputModel.get("throttlingRuleMetadata");

        throttlingRuleService
            .findRuleMetadataByName(name)
            .ifPresent(ruleModel::setValue);

        return outputModel;
    }

    @GloopParameter("the list of Throttling Rules")
    @GloopComment("Gets the list of all the Throttling Rules.")
    @GloopObjectParameter(THROTTLING_RULES_METADATA_OUTPUT)
    public static GloopModel getThrottlingRules() {
        // Page 1 with the largest int size and no filter, so every rule comes back.
        return getThrottlingRules(1, Integer.MAX_VALUE, null);
    }

    @GloopParameter("the list of Throttling Rules")
    @GloopComment("Gets the list of all the Throttling Rules.")
    @GloopObjectParameter(THROTTLING_RULES_METADATA_OUTPUT)
    public static GloopModel getThrottlingRules(
            @GloopParameter(
                    name = "enabled",
                    value = "if true then it will get all enabled throttling rules only")
            final boolean enabled) {
        // The primitive is boxed, so a filter is always applied here. Passing false therefore
        // returns only disabled rules, not all rules.
        return getThrottlingRules(1, Integer.MAX_VALUE, enabled);
    }

    @GloopParameter("the list of Throttling Rules")
    @GloopComment("Gets the list of matching Throttling Rules.")
    @GloopObjectParameter(THROTTLING_RULES_METADATA_OUTPUT)
    public static GloopModel getThrottlingRules(
            @GloopParameter(
                    name = "page",
                    value = "the starting page",
                    defaultValue = "1")
            final int page,
            @GloopParameter(
                    name = "size",
                    value = "the maximum number of Throttling Rules per page",
                    defaultValue = "25")
            final int size,
            @GloopParameter(
                    name = "enabled",
                    value = "if set to null it will attempt to\n"
                            + "get all rules regardless whether it's enabled or disabled.\n"
                            + "If set to true then all enabled rules are returned")
            final Boolean enabled) {
        // Null disables filtering. Otherwise only rules whose enabled flag equals the argument are
        // kept, in both directions: true keeps enabled rules, false keeps disabled ones.
        final Predicate<ThrottlingRuleMetadata> filter = enabled == null
                ? null
                : r -> r.isEnabled() == enabled;

        return getFilteredThrottlingRules(page, size, filter);
    }

    @GloopComment("Enables the Throttling Rule with a given name.")
    public static void enableThrottlingRule (
            @GloopParameter(
                    name = "name",
                    value = "the name of the Throttling Rule enable",
                    allowNull = false)
            final String name)  {

        // A missing name is ignored silently. A rule that is already enabled is not saved again,
        // so save is only called when the flag actually changes.
        final Optional<ThrottlingRuleMetadata> rule = throttlingRuleService.findRuleMetadataByName(name);

        if (rule.isPresent() && !rule.get().isEnabled()) {
            throttlingRuleService.save(
                    new ThrottlingRuleMetadata.Builder(rule.get())
                            .enable()
                            .build()
            );
        }
    }

    @GloopComment("Disables the Throttling Rule with a given name.")
    public static void disableThrottlingRule (
            @GloopParameter(
                    name = "name",
                    value = "the name of the Throttling Rule to disable",
                    allowNull = false)
            final String name)  {

        final Optional<ThrottlingRuleMetadata> rule = throttlingRuleService.findRuleMetadataByName(name);

        // This mirrors enableThrottlingRule: nothing happens for an unknown name or an already
        // disabled rule.
        if (rule.isPresent() && rule.get().isEnabled()) {
            throttlingRuleService.save(
                    new ThrottlingRuleMetadata.Builder(rule.get())
                            .disable()
                            .build()
            );
        }
    }

    @GloopComment("Saves the given Throttling Rule.")
    public static void saveThrottlingRule (
        @GloopParameter(
            name = "rule",
            value = "the Throttling Rule to save",
            allowNull = false
        )
        @GloopObjectParameter(THROTTLING_RULE_METADATA)
        final GloopModel rule)  {

        // Converts the Gloop model into a ThrottlingRuleMetadata and passes it straight to the
        // service's save.
        throttlingRuleService.save(rule.getValue(ThrottlingRuleMetadata.class));
    }

    @GloopComment("Deletes the Throttling Rule with a given name.")
    public static void deleteThrottlingRule (
        @GloopParameter(
            name = "name",
            value = "the name of the Throttling Rule to delete",
            allowNull = false)
        final String name)  {

        throttlingRuleService.deleteByName(name);
    }
}
