package com.teldato.http;

import java.util.List;

/**
 * Reply of a paged list call: one page of data and the total page count.
 */
public class Base2Result<T> {
    /**
     * A missing pages leaves 0, so paging stops after the first page.
     */
    public String response;
    public String desc;
    public List<T> data;
    public int pages;
}
