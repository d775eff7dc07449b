package com.teldato.jpush;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

/**
 * Binds the push alias to the logged-in user and removes it on logout. Each call gets its own
 * sequence number.
 */
public class TagAliasOperatorHelper {
    private static TagAliasOperatorHelper instance;
    /**
     * Incremented before each call, so every set or delete gets its own number.
     */
    private int sequence;

    private TagAliasOperatorHelper() {
    }

    /**
     * Lazily created once; synchronized so two threads cannot make two instances.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void setAlias(Context context, SharedPreferences sp, String alias) {
        JPushInterface.setAlias(context, ++sequence, alias);
    }

    public void delAlias(Context context, SharedPreferences sp) {
        JPushInterface.deleteAlias(context, ++sequence);
    }
}
