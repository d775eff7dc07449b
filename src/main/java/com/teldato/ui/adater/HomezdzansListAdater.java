package com.teldato.ui.adater;

import android.content.Context;

import com.teldato.bean.Homelist;

import java.util.List;

/**
 * Home featured project rows: LOGO thumbnail, title and description.
 */
public class HomezdzansListAdater extends HomezansListAdater {

    /**
     * Always shows the LOGO thumbnail; binding is the parent's.
     */
    public HomezdzansListAdater(Context context, List<Homelist> list) {
        super(context, list, true);
    }
}
