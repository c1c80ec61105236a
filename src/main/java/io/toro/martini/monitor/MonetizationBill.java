/*
 * Immutable result of a billing query: the number of matching invoke documents and the sum of
 * their cost values, or 0 when no sum is reported.
 */
package io.toro.martini.monitor;

/**
 * The count and summed cost of the invoke documents a query found.
 */
public class MonetizationBill {

    private final long invokeCount;
    private final double totalCost;

    public MonetizationBill(long invokeCount, double totalCost) {
        this.invokeCount = invokeCount;
        this.totalCost = totalCost;
    }

    public long getInvokeCount() {
        return invokeCount;
    }

    public double getTotalCost() {
        return totalCost;
    }
}
