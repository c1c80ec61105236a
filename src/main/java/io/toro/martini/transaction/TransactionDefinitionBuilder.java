/*
 * Fluent builder that sets a name, a timeout and a propagation on one mutable
 * DefaultTransactionDefinition, then hands out copies of it.
 */
package io.toro.martini.transaction;

import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Builds a TransactionDefinition; the propagation is given by its constant name, such as PROPAGATION_REQUIRES_NEW.
 */
public class TransactionDefinitionBuilder
{
    private final DefaultTransactionDefinition definition = new DefaultTransactionDefinition();

    public TransactionDefinitionBuilder name(String name)
    {
        definition.setName(name);
        return this;
    }

    /**
     * Spring's TransactionDefinition measures the timeout in seconds.
     */
    public TransactionDefinitionBuilder timeout(int timeout)
    {
        definition.setTimeout(timeout);
        return this;
    }

    public TransactionDefinitionBuilder propagationBehaviorName(String propagationBehaviorName)
    {
        // Spring throws IllegalArgumentException for a name that is not one of its PROPAGATION_
        // constants.
        definition.setPropagationBehaviorName(propagationBehaviorName);
        return this;
    }

    public TransactionDefinition build()
    {
        // Returns a copy of the settings, so later builder calls do not change definitions that
        // were already built.
        return new DefaultTransactionDefinition(definition);
    }
}
