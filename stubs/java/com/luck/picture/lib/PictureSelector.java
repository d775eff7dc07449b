/*
 * Stand-in for PictureSelector: openGallery starts the system image picker; obtainMultipleResult
 * turns its answer into LocalMedia, cropping each image centred to the asked aspect ratio, scaling
 * it to the asked size and writing it as a JPEG (quality 80 when compress was asked) into the app's
 * cache folder.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * The mimeType argument is ignored in this stub, whereas PictureSelector uses it to choose
     * between images, video and audio.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /**
     * This stub rebuilds each LocalMedia from the system picker's Uris, unlike PictureSelector,
     * whose own picker activity returns the finished LocalMedia list as an extra of the result
     * Intent.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            String cutPath = null;
            if (PictureSelectionModel.last.crop) {
                try {
                    cutPath = crop(uris.get(i), PictureSelectionModel.last, i);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            result.add(new LocalMedia(uris.get(i).toString(), cutPath));
        }
        return result;
    }

    private static String crop(Uri uri, PictureSelectionModel settings, int index) throws IOException {
        Bitmap source;
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IOException("not an image: " + uri);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (settings.aspectX > 0 && settings.aspectY > 0) {
            if ((long) width * settings.aspectY > (long) height * settings.aspectX) {
                width = height * settings.aspectX / settings.aspectY;
            } else {
                height = width * settings.aspectY / settings.aspectX;
            }
        }
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        if (settings.cropWidth > 0 && settings.cropHeight > 0) {
            cut = Bitmap.createScaledBitmap(cut, settings.cropWidth, settings.cropHeight, true);
        }
        File file = new File(appContext.getCacheDir(), "crop_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cut.compress(Bitmap.CompressFormat.JPEG, settings.compress ? 80 : 100, out);
        }
        return file.getAbsolutePath();
    }
}
