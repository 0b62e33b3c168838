/*
 * Fetches one image over HTTP and decodes it into an ImageDetails that keeps the requested URL.
 * Any failure is printed and turned into a null result instead of an exception.
 */
package com.payu.assetprovider.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.payu.assetprovider.model.ImageDetails;
import com.payu.assetprovider.task.base.BackgroundTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image at params[0] on the task's own thread (see BackgroundTask.worker).
 */
public class ImageDetailsTask extends BackgroundTask<String, Void, ImageDetails> {

    public ImageDetails doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data it can't decode, so a non-null result can
                // still carry a null bitmap.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                return new ImageDetails(params[0], bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
