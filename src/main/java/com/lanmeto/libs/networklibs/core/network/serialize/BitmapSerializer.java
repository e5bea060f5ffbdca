/*
 * Carries Bitmaps in JSON as Base64 strings. Writing compresses the image to JPEG at quality 80
 * and encodes the bytes; reading decodes the text and then the image bytes. The JPEG step is lossy
 * and drops transparency, so a round trip does not give back identical pixels.
 */
package com.lanmeto.libs.networklibs.core.network.serialize;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;

public class BitmapSerializer implements JsonSerializer<Bitmap>, JsonDeserializer<Bitmap> {

    /**
     * BitmapFactory returns null when the bytes are not a decodable image, so such a field reads
     * as null.
     */
    private static Bitmap decodeBase64(String input) {
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    private String encodeToBase64(Bitmap bitmap) {
        // A null bitmap is written as the empty string, not as JSON null.
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    public Bitmap deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)  {
        return decodeBase64(json.getAsString());
    }

    @Override
    public JsonElement serialize(Bitmap src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(encodeToBase64(src));
    }

}
