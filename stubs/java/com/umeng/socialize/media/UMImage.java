/*
 * Stand-in for Umeng share's UMImage: a share's thumbnail, which the system share sheet cannot take,
 * so nothing of it is kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String imageUrl) {
    }
}
