/*
 * Turns a JSON object into a NetResponse in two passes. First, Gson fills the response's own
 * fields from the whole object by reflection. Then every top-level entry except "meta" is parsed
 * again as the response's type argument and passed to setData, in the object's entry order. The
 * target has to be parameterized, such as NetResponse<User>, because its first argument names the
 * data type.
 */
package com.lanmeto.libs.networklibs.core.network.serialize;

import android.graphics.Bitmap;

import com.lanmeto.libs.networklibs.core.network.NetResponse;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class ResponseDeserializer implements JsonDeserializer<NetResponse> {

    /**
     * Has the same settings as RestClient's Gson but no NetResponse adapter, so the fromJson call
     * in deserialize does not re-enter this class.
     */
    private final Gson mGson;

    public ResponseDeserializer() {
        BooleanSerializer booleanSerializer = new BooleanSerializer();
        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        builder.registerTypeAdapter(Boolean.class, booleanSerializer);
        builder.registerTypeAdapter(boolean.class, booleanSerializer);
        builder.registerTypeAdapter(Bitmap.class, new BitmapSerializer());
        mGson = builder.create();
    }

    /**
     * For NetResponse<User> this returns [User]; for a raw, unparameterized type it returns null.
     */
    private Type[] getTypeArguments(Type type) {
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            return parameterizedType.getActualTypeArguments();
        }
        return null;
    }

    // Every top-level entry other than "meta" is parsed as the response data;
    // array values are wrapped under their own key before parsing.
    private NetResponse setBodyResponse(NetResponse response, JsonElement element, Type type) {

        Set<Map.Entry<String, JsonElement>> set = element.getAsJsonObject().entrySet();

        for (Map.Entry<String, JsonElement> entry:set) {
            if (!entry.getKey().equals("meta")) {
                Object body;
                JsonElement bodyElement = entry.getValue();
                if (bodyElement.isJsonArray()) {
                    // For example, "users":[{"id":1}] is parsed as {"users":[{"id":1}]}, so the data
                    // type needs a field matching the key.
                    JsonObject object = new JsonObject();
                    object.add(entry.getKey(), entry.getValue());
                    body = mGson.fromJson(object, type);
                } else {
                    // An object value such as "user":{"id":1} is parsed directly as the data type.
                    body = mGson.fromJson(bodyElement , type);
                }

                response.setData(body);
            }
        }

        return response;
    }

    @Override
    public NetResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // First pass: reflection fills the NetResponse fields whose underscored names match
        // top-level keys.
        NetResponse response = mGson.fromJson(json, typeOfT);

        Type[] types = getTypeArguments(typeOfT);
        // The first type argument is the data type used for every entry other than "meta".
        Type responseType = types[0];
        response = setBodyResponse(response, json, responseType);
        return response;
    }


}
