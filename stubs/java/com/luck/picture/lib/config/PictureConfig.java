/*
 * Stand-in for PictureSelector's PictureConfig: the selection mode constant.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
}
