/*
 * Downloads an image over HTTP(S) and decodes it into a Bitmap; both methods run the same steps
 * and differ only in which static field keeps the result. Both write the shared static url,
 * connection and stream fields, so each call replaces whatever the previous call left there. On
 * any exception the stack trace is printed and null is returned. The finally block disconnects in
 * both outcomes, after the bitmap has already been decoded from the stream.
 */
package com.bm.soft.khicorirecipe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {

    static URL url;
    static HttpURLConnection connection;
    static InputStream stream;
    static Bitmap firstBitmap,secondBitmap;


    public static Bitmap fetchBitmap(String imageUrl) {

        // On Android a network call made on the main thread throws, which lands in the catch below
        // and yields null, so callers must run this off the main thread.
        try {
            url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            stream = connection.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image, so a null result
            // can also mean a successful download of non-image data.
            firstBitmap = BitmapFactory.decodeStream(stream);
            return firstBitmap;

        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }

        return null;
    }

    public static Bitmap fetchSecondBitmap(String imageUrl) {

        try {
            url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            stream = connection.getInputStream();
            // Same steps as fetchBitmap; only the field that keeps the decoded image differs.
            secondBitmap = BitmapFactory.decodeStream(stream);
            return secondBitmap;

        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }

        return null;
    }
}
