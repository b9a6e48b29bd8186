/*
 * Sends parts as a multipart POST through OkHttp. upload stores the listener, turns each part into
 * a form-data entry by its type, and enqueues the call on the client from OkHttpClientHolder.
 * UploadCallback parses the reply and posts it to handler, and ResultHandler then calls the stored
 * listener. listener and errorCode are single fields shared by every upload made on one instance.
 */
package com.lorvelia.net.upload;

import android.os.Handler;

import com.google.gson.Gson;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.net.okhttp.OkHttpClientHolder;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Uploader {
    private static final MediaType pngMediaType = MediaType.parse("image/png");
    private final OkHttpClient client = new OkHttpClient();
    int errorCode;
    /**
     * The Handler is created on the thread that builds this Uploader, so that thread needs a
     * Looper, and results are delivered there.
     */
    Handler handler = new ResultHandler(this);
    ResponseListener listener;

    public void upload(String uri, List<Part> parts, ResponseListener listener, Type clazz) {
        this.listener = listener;
        Gson gsonBuilder = new Gson();

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Part part : parts) {
            if (part instanceof FilePart) {
                FilePart filePart = (FilePart) part;
                builder.addFormDataPart(filePart.getName(), filePart.getFileName(), RequestBody.create(pngMediaType, new File(filePart.getPath())));
            } else if (part instanceof ImagePart) {
                ImagePart imagePart = (ImagePart) part;
                builder.addFormDataPart(imagePart.getName(), imagePart.getFileName(), RequestBody.create(pngMediaType, new File(imagePart.getFileName())));
            } else {
                // Any part that is neither a FilePart nor an ImagePart is cast to TextPart, so
                // other Part types throw ClassCastException.
                TextPart textPart = (TextPart) part;
                builder.addFormDataPart(textPart.getName(), textPart.getText());
            }
        }
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder().url(uri).post(requestBody).build();
        OkHttpClientHolder.getClient().newCall(request).enqueue(new UploadCallback(this, gsonBuilder, clazz));

    }
}
