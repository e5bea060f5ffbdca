package com.lanmeto.libs.networklibs.core.network.serialize;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

// Booleans are exchanged as the integers 0 and 1.
public class BooleanSerializer implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)  {
        // JSON true / false read as they are; of numbers only 1 reads as true, 0, 2 or -1 as false.
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        return primitive.isBoolean() ? primitive.getAsBoolean() : primitive.getAsInt() == 1;
    }

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        // A null Boolean throws NullPointerException when unboxed.
        return new JsonPrimitive(src ? 1 : 0);
    }

}
