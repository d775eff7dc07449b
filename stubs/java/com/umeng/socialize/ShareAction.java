/*
 * Stand-in for Umeng share's ShareAction: no share service is rebuilt, so share() hands the title,
 * description and link to Android's share chooser and reports the outcome to the listener through
 * UMShareAPI.onActivityResult.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This stub ignores the chosen platform and lets the user pick any app, unlike Umeng's
     * ShareAction, which sends straight to that platform.
     */
    public void share() {
        listener.onStart(platform);
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{web.getTitle(), web.getDescription(), web.getUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        UMShareAPI.pending(platform, listener);
        try {
            activity.startActivityForResult(Intent.createChooser(send, web.getTitle()), UMShareAPI.REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            UMShareAPI.pending(null, null);
            listener.onError(platform, e);
        }
    }
}
