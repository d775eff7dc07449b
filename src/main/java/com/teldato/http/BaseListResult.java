package com.teldato.http;

import java.util.List;

/**
 * Reply of an unpaged list call.
 */
public class BaseListResult<T> {
    /**
     * Items arrive under "list", not "data".
     */
    public String response;
    public String desc;
    public List<T> list;
}
