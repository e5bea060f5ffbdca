package com.lanmeto.libs.networklibs.core.network.serialize;

import android.graphics.Bitmap;

import com.lanmeto.libs.networklibs.core.network.NetResponse;

import i.c.d.d;
import i.c.d.f;
import i.c.d.g;
import i.c.d.j_2;
import i.c.d.k_2;
import i.c.d.l_2;
import i.c.d.o_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class ResponseDeserializer implements k_2<NetResponse> {

    private final f mGson;

    /**
     * This is RestClient's setup without the NetResponse entry, so this deserializer is not
     * registered with its own mGson.
     */
    public ResponseDeserializer() {
        BooleanSerializer booleanSerializer = new BooleanSerializer();
        g builder = new g();
        builder.a(d.LOWER_CASE_WITH_UNDERSCORES);
        builder.a(Boolean.class, booleanSerializer);
        builder.a(boolean.class, booleanSerializer);
        builder.a(Bitmap.class, new BitmapSerializer());
        mGson = builder.a();
    }

    private Type[] getTypeArguments(Type type) {
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            return parameterizedType.getActualTypeArguments();
        }
        return null;
    }

    // Every top-level entry other than "meta" is parsed as the response data;
    // object values are wrapped under their own key before parsing.
    private NetResponse setBodyResponse(NetResponse response, l_2 element, Type type) {

        Set<Map.Entry<String, l_2>> set = element.c().k();

        for (Map.Entry<String, l_2> entry:set) {
            if (!entry.getKey().equals("meta")) {
                Object body;
                l_2 bodyElement = entry.getValue();
                if (bodyElement.f()) {
                    // For example, "user":{"id":1} is parsed as {"user":{"id":1}}, so the data
                    // type needs a field matching the key.
                    o_2 object = new o_2();
                    object.a(entry.getKey(), entry.getValue());
                    body = mGson.a(object, type);
                } else {
                    body = mGson.a(bodyElement , type);
                }

                // Each non-meta key overwrites the data set for the one before it, so only the
                // last key iterated is kept.
                response.setData(body);
            }
        }

        return response;
    }

    @Override
    public NetResponse deserialize(l_2 json, Type typeOfT, j_2 context) {
        NetResponse response = mGson.a(json, typeOfT);

        Type[] types = getTypeArguments(typeOfT);
        // typeOfT must be parameterized, such as NetResponse<User>; a raw NetResponse leaves types
        // null and throws NullPointerException here.
        Type responseType = types[0];
        response = setBodyResponse(response, json, responseType);
        return response;
    }


}
