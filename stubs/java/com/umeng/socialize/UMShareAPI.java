/*
 * Stand-in for Umeng share's UMShareAPI: remembers the share handed to the system chooser and, when
 * the activity forwards the chooser's result, tells that share's listener how it ended.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    static final int REQUEST_CODE = 0x5348;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static SHARE_MEDIA platform;
    private static UMShareListener listener;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    static void pending(SHARE_MEDIA platform, UMShareListener listener) {
        UMShareAPI.platform = platform;
        UMShareAPI.listener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        UMShareListener done = listener;
        SHARE_MEDIA media = platform;
        pending(null, null);
        if (resultCode == Activity.RESULT_OK) {
            done.onResult(media);
        } else {
            done.onCancel(media);
        }
    }
}
