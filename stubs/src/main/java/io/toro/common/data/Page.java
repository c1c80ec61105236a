// Stand-in for io.toro.common.data.Page: one page of results and the count of all matches.
package io.toro.common.data;

import java.util.List;

public final class Page<T> {

    private final List<T> content;
    private final long totalElements;

    public Page(List<T> content, long totalElements) {
        this.content = content;
        this.totalElements = totalElements;
    }

    public List<T> getContent() {
        return content;
    }

    public long getTotalElements() {
        return totalElements;
    }
}
