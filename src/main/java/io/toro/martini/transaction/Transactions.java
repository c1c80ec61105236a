/*
 * Builds TransactionFacade objects around the PlatformTransactionManager bound in JNDI. The name,
 * timeout and propagation overloads each build a TransactionDefinition through define() and pass
 * it to create(TransactionDefinition). The manager is looked up again on every create, because
 * TX_MANAGER does not cache its result. The package-private overload takes a manager directly, so
 * tests need no JNDI.
 */
package io.toro.martini.transaction;

import com.google.common.annotations.VisibleForTesting;

import io.toro.martini.exception.ToroRuntimeException;

import java.util.function.Supplier;

import javax.naming.NamingException;

import org.springframework.jndi.JndiTemplate;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;

public final class Transactions
{
    private static final String KEY_TX_MANAGER = "java:comp/TransactionManager";

    private Transactions()
    {
        throw new AssertionError("Intentionally unimplemented");
    }

    @VisibleForTesting
    static TransactionFacade create(PlatformTransactionManager txManager, int timeout)
    {
        return new DefaultTransactionFacade(txManager, define()
            .timeout(timeout)
            .build());
    }

    public static TransactionFacade create()
    {
        // Passes no definition, so the facade's own constructor decides the transaction settings.
        return new DefaultTransactionFacade(TX_MANAGER.get());
    }

    public static TransactionFacade create(String name)
    {
        return create(define()
            .name(name)
            .build());
    }

    public static TransactionFacade create(int timeout)
    {
        return create(define()
            .timeout(timeout)
            .build());
    }

    public static TransactionFacade create(String name, String propagationBehavior)
    {
        return create(define()
            .name(name)
            .propagationBehaviorName(propagationBehavior)
            .build());
    }

    public static TransactionFacade create(String name, String propagationBehavior, int timeout)
    {
        // For example, ("job", "PROPAGATION_REQUIRES_NEW", 30) yields a definition named "job"
        // with that propagation and a 30-second timeout.
        return create(define().name(name).propagationBehaviorName(propagationBehavior).timeout(timeout).build());
    }

    public static TransactionFacade create(TransactionDefinition definition)
    {
        return new DefaultTransactionFacade(TX_MANAGER.get(), definition);
    }

    public static TransactionFacade start()
    {
        TransactionFacade facade = create();
        // The facade comes back with its transaction already begun.
        facade.start();
        return facade;
    }

    public static TransactionDefinitionBuilder define()
    {
        return new TransactionDefinitionBuilder();
    }

    private static final Supplier<PlatformTransactionManager> TX_MANAGER;

    static
    {
        final JndiTemplate jndiTemplate = new JndiTemplate();
        // Each get() performs a fresh JNDI lookup, so a manager rebound under the same key is
        // picked up by the next create.
        TX_MANAGER = () ->
        {
            try
            {
                return jndiTemplate.lookup(KEY_TX_MANAGER, PlatformTransactionManager.class);
            }
            catch (NamingException e)
            {
                // A failed lookup becomes unchecked, so the create methods declare no checked
                // exception.
                throw new ToroRuntimeException("Unable to retrieve transaction manager '" +
                    KEY_TX_MANAGER + "' from JNDI context");
            }
        };
    }
}
