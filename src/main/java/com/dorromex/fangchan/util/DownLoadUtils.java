/*
 * Downloads the first URL passed to execute on a background thread and reports the outcome with a
 * toast on the main thread.
 */
package com.dorromex.fangchan.util;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves a picture from its url into the pictures folder.
 */
public class DownLoadUtils {

    public static class Task extends AsyncTask<String, Void, File> {

        @Override
        protected File doInBackground(String... urls) {
            try {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                // The file name is the text after the last slash, so a path ending in a/b.jpg
                // saves as b.jpg; a file of that name is overwritten.
                String name = urls[0].substring(urls[0].lastIndexOf('/') + 1);
                File file = new File(dir, name);
                try (InputStream in = new URL(urls[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
                return file;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            ToastUtil.showToast(file != null ? "图片已保存至" + file.getPath() : "图片保存失败");
        }
    }
}
