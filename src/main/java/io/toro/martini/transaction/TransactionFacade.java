/*
 * A transaction lifecycle that callers drive with no Spring types in its signatures.
 */
package io.toro.martini.transaction;

/**
 * One transaction: started once, then committed or rolled back.
 */
public interface TransactionFacade
{
    void start();

    void commit();

    void rollback();
}
