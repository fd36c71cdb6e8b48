/*
 * Parses a JSON array from the APK assets into ImgBean objects with Gson, and returns an empty
 * list when the asset cannot be opened or read.
 */
package com.galtano.manufacture.util;

import android.content.Context;

import com.galtano.manufacture.entity.ImgBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AssetUtils {

    public static List<ImgBean> readImgBeans(Context context, String path) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(path), StandardCharsets.UTF_8)) {
            // The TypeToken keeps the generic element type, so Gson builds ImgBean objects rather
            // than maps. An empty asset makes Gson return null, and malformed JSON throws an
            // unchecked exception that is not caught here.
            return new Gson().fromJson(reader, new TypeToken<List<ImgBean>>() {}.getType());
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    public static List<ImgBean> loadImgBeans(Context context, String path) {
        return readImgBeans(context, path);
    }
}
