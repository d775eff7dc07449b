package com.teldato.util;

/**
 * Receives the region picked in the region tree: the province and the region under it.
 */
public interface interadder {
    /**
     * Arguments arrive in this order: the province, then the region under it.
     */
    void setdata(String province, String region);
}
