package com.teldato.http;

import com.teldato.bean.Dynamicbean;
import com.teldato.bean.Homelist;
import com.teldato.bean.Introductionbean;
import com.teldato.bean.Noticebean;

import java.util.List;

/**
 * Reply of a single-item call: response "0" is success, desc the server's message, data the item.
 * The home call (getHome) fills the named lists instead of data.
 */
public class BaseResult<T> {
    /**
     * response is compared as text, so "0" is a string, not a number.
     */
    public String response;
    public String desc;
    public T data;
    /**
     * These names must match the getHome keys exactly; other calls leave them null.
     */
    public List<Homelist> Banner;
    public List<Noticebean> Notice;
    public List<Dynamicbean> dynamic;
    public List<Introductionbean> introduction;
    public Homelist Consultation;
}
