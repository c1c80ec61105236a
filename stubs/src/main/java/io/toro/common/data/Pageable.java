// Stand-in for io.toro.common.data.Pageable: a zero-based page index and a page size.
package io.toro.common.data;

public final class Pageable {

    private final int pageIndex;
    private final int size;

    private Pageable(int pageIndex, int size) {
        this.pageIndex = pageIndex;
        this.size = size;
    }

    public static Pageable create(int pageIndex, int size) {
        return new Pageable(pageIndex, size);
    }

    public int getSize() {
        return size;
    }

    /** The index of the page's first element. */
    public long getOffset() {
        return (long) pageIndex * size;
    }
}
