package com.lanmeto.libs.networklibs.core.network.serialize;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import i.c.d.j_2;
import i.c.d.k_2;
import i.c.d.l_2;
import i.c.d.q_2;
import i.c.d.r_2;
import i.c.d.s_2;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;

public class BitmapSerializer implements s_2<Bitmap>, k_2<Bitmap> {

    private static Bitmap decodeBase64(String input) {
        byte[] decodedBytes = Base64.decode(input, 0);
        // Returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    private String encodeToBase64(Bitmap object) {
        // A null bitmap goes out as an empty string rather than JSON null.
        if (object == null) {
            return "";
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 80 is lossy and has no alpha, so a round trip alters pixels and drops
        // transparency.
        object.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(bytes, 0);
    }

    @Override
    public Bitmap deserialize(l_2 json, Type typeOfT, j_2 context)  {
        return this.decodeBase64(json.e());
    }

    @Override
    public l_2 serialize(Bitmap src, Type typeOfSrc, r_2 context) {
        return new q_2(encodeToBase64(src));
    }

}
