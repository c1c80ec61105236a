/*
 * Adapts Spring's PlatformTransactionManager to TransactionFacade. start() asks the manager for a
 * transaction under the stored definition and keeps the returned status, and commit() or
 * rollback() hand that status back to the manager. start() must come first: calling commit() or
 * rollback() before it, or calling start() twice, throws IllegalStateException.
 */
package io.toro.martini.transaction;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * A transaction of a PlatformTransactionManager; without a definition it takes the manager's defaults.
 */
public class DefaultTransactionFacade implements TransactionFacade
{
    private final PlatformTransactionManager txManager;
    private final TransactionDefinition definition;
    /**
     * Null until start(). It is never cleared, so a second start() throws even after a commit or
     * rollback, and one facade serves exactly one transaction.
     */
    private TransactionStatus status;

    public DefaultTransactionFacade(PlatformTransactionManager txManager)
    {
        this(txManager, new DefaultTransactionDefinition());
    }

    public DefaultTransactionFacade(PlatformTransactionManager txManager, TransactionDefinition definition)
    {
        this.txManager = txManager;
        this.definition = definition;
    }

    @Override
    public void start()
    {
        if (status != null)
        {
            throw new IllegalStateException("Transaction already started");
        }
        status = txManager.getTransaction(definition);
    }

    @Override
    public void commit()
    {
        txManager.commit(started());
    }

    @Override
    public void rollback()
    {
        txManager.rollback(started());
    }

    /**
     * Shared guard for commit() and rollback(); it hands back the status that start() stored.
     */
    private TransactionStatus started()
    {
        if (status == null)
        {
            throw new IllegalStateException("Transaction not started");
        }
        return status;
    }
}
