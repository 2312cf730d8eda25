package com.galtedor.adsdk.feed;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ad holders: the fields an ad answer gives (read by the subclasses and their users),
 * and the file helpers the loaders use for their caches and download names.
 */
public class FileUtils {
    public String ad_id;
    public String title;
    public String description;
    public String icon_url;
    public String img_url;
    public String ad_url;
    public String deep_link;
    public String package_name;
    public String req_width;
    public String req_height;
    public int interact_type;
    public int crt_type;
    public List<String> impression_link = new ArrayList<>();
    public List<String> click_link = new ArrayList<>();

    public FileUtils(Context context) {
    }

    public static boolean fileExists(String path) {
        return new File(path).isFile();
    }

    /**
     * Returns the file's text, or null if it can't be read.
     */
    public static String readFile(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeFile(String path, String content) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The URL's last path segment without its query, e.g. "http://h/d/app.apk?x=1" gives
     * "app.apk"; null when the path has none.
     */
    public static String guessFileNameFromUrl(String url) {
        return Uri.parse(url).getLastPathSegment();
    }
}
