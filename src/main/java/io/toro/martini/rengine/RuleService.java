/*
 * Stores named rule metadata of type T, with lookup by name, paged listing, save by name and
 * delete by name.
 */
package io.toro.martini.rengine;

import io.toro.common.data.Page;
import io.toro.common.data.Pageable;

import java.util.Optional;

/**
 * Keeps the metadata of named rules.
 */
public interface RuleService<T> {

    Page<T> findAllRuleMetadata(Pageable pageable);

    Optional<T> findRuleMetadataByName(String name);

    /** Adds the rule, or replaces the one of the same name. */
    void save(T rule);

    void deleteByName(String name);
}
