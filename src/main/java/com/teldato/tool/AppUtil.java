/*
 * Static helpers used across screens: login state from the zszcUserInfo preferences, dp-to-pixel
 * and aspect-ratio sizing, and Glide image loading with a crop or fit step, optionally followed by
 * a circle or rounded corners. It also hides the keyboard, reads streams and shares links to
 * WeChat and QQ through Umeng. All image overloads funnel into load, and both share methods into
 * share, so size, error image and share layout are each set in one place.
 */
package com.teldato.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.teldato.R;
import com.teldato.ui.activity.LoginActivity;
import com.teldato.wxapi.WXUMShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppUtil {

    /**
     * Put before server HTML in loadDataWithBaseURL: fits the page to the screen width and keeps
     * images inside it.
     */
    public static final String textHtml = "<head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
            + "<style>img{max-width:100%;height:auto;}</style>"
            + "</head>";

    /**
     * Delegates to LoginActivity's check, so both places accept the same numbers.
     */
    public static boolean isChinaPhoneLegal(String str) {
        return LoginActivity.isChinaPhoneLegal(str);
    }

    /**
     * Logged in means a non-empty user_id in the same preferences file where MainActivity keeps
     * its privacy flag. A missing key counts as logged out.
     */
    public static boolean isLogined(Context context) {
        return !TextUtils.isEmpty(context.getSharedPreferences("zszcUserInfo", Context.MODE_PRIVATE)
                .getString("user_id", ""));
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of a banner or big project image of the given width: 5:2.
     */
    public static int getScaleHight1(Context context, float width) {
        // Keeps 5:2, e.g. a width of 1080 gives 432.
        return (int) (width * 2 / 5);
    }

    /**
     * Height of a news image of the given width: 16:9.
     */
    public static int getScaleHight2(Context context, int width) {
        // Integer division truncates: a width of 1080 gives 9720 / 16 = 607.
        return width * 9 / 16;
    }

    /**
     * Loads the image at the given size, cropped to fill it.
     */
    public static void getNetImgToBitmap(Context context, String url, ImageView imageView, int width, int height) {
        load(context, url, imageView, width, height, new CenterCrop());
    }

    /**
     * As above, then cut to a circle, or else rounded by corner dp.
     */
    public static void getNetImgToBitmap(Context context, String url, ImageView imageView, int width, int height,
                                         boolean isCircle, int corner) {
        // CenterCrop runs first, so the circle or corners are cut from the already cropped bitmap.
        load(context, url, imageView, width, height,
                new MultiTransformation<>(new CenterCrop(), shape(context, isCircle, corner)));
    }

    /**
     * Loads the image at the given size, whole, fitted inside it.
     */
    public static void getNetImgToBitmap1(Context context, String url, ImageView imageView, int width, int height) {
        load(context, url, imageView, width, height, new FitCenter());
    }

    public static void getNetImgToBitmap1(Context context, String url, ImageView imageView, int width, int height,
                                          boolean isCircle, int corner) {
        // FitCenter runs first, then the circle or rounded corners, as in the crop version.
        load(context, url, imageView, width, height,
                new MultiTransformation<>(new FitCenter(), shape(context, isCircle, corner)));
    }

    private static BitmapTransformation shape(Context context, boolean isCircle, int corner) {
        // corner is in dp and is converted to pixels here. It is ignored when isCircle is true.
        return isCircle ? new CircleCrop() : new RoundedCorners(dip2px(context, corner));
    }

    private static void load(Context context, String url, ImageView imageView, int width, int height,
                             Transformation<Bitmap> transformation) {
        // override makes Glide decode at exactly width by height, and a failed load shows the gray
        // color resource instead.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().override(width, height).transform(transformation).error(R.color.gray))
                .into(imageView);
    }

    public static void hideInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view's window token works here, so the decor view's token is used to close the
        // keyboard for the whole window.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static String streamToString(InputStream is) throws IOException {
        // The try-with-resources closes the stream passed in, even when reading fails.
        try (InputStream in = is) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Bytes are decoded only at the end, so a UTF-8 character split across two 4096-byte
            // reads still decodes correctly.
            return out.toString("UTF-8");
        }
    }

    /**
     * isCircle false shares to a WeChat friend, true to the moments.
     */
    public static void shareWX(Activity activity, String url, String title, String text, String imgUrl,
                               boolean isCircle, WXUMShareListener listener) {
        share(activity, isCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN, url, title, text, imgUrl, listener);
    }

    /**
     * isQQ true shares to a QQ friend, false to Qzone.
     */
    public static void shareQQ(Activity activity, String url, String title, String text, String imgUrl,
                               boolean isQQ, WXUMShareListener listener) {
        share(activity, isQQ ? SHARE_MEDIA.QQ : SHARE_MEDIA.QZONE, url, title, text, imgUrl, listener);
    }

    private static void share(Activity activity, SHARE_MEDIA platform, String url, String title, String text,
                              String imgUrl, WXUMShareListener listener) {
        // Shares a link card: url is the target, title and text its caption, and imgUrl the
        // thumbnail. The listener receives the outcome of the share.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(new UMImage(activity, imgUrl));
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }
}
