package com.sdk.inner.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sdk.inner.platform.PlatformManager;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's images, read once from the PNG files in assets and kept by name (file name without
 * ".png").
 */
public class BitmapCache {

    /** 0 when the screen is landscape, 1 when portrait; set at the channel's init. */
    public static int mode = 0;
    /** True while the images are being read. */
    public static boolean loading = false;

    private static BitmapCache instance;

    private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public static Map<String, Bitmap> getBitmaps() {
        return getInstance().load();
    }

    public Bitmap get(String name) {
        return load().get(name);
    }

    private synchronized Map<String, Bitmap> load() {
        Context context = PlatformManager.getInstance().getContext();
        if (bitmaps.isEmpty() && context != null) {
            loading = true;
            try {
                for (String file : context.getAssets().list("")) {
                    if (file.endsWith(".png")) {
                        InputStream in = context.getAssets().open(file);
                        bitmaps.put(file.substring(0, file.length() - 4), BitmapFactory.decodeStream(in));
                        in.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loading = false;
        }
        return bitmaps;
    }
}
