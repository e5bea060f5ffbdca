/*
 * Registers BooleanSerializer with Gson for Boolean and checks that the JSON literals true and
 * false, and the numbers 1 and 0, each parse to the matching Boolean.
 */
package com.lanmeto.libs.networklibs.core.network.serialize;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

public class BooleanSerializerTest {

    @Test
    public void readsJsonTrueFalseAsWellAsOneAndZero() {
        Gson gson = new GsonBuilder().registerTypeAdapter(Boolean.class, new BooleanSerializer()).create();
        assertTrue(gson.fromJson("true", Boolean.class));
        assertFalse(gson.fromJson("false", Boolean.class));
        assertTrue(gson.fromJson("1", Boolean.class));
        assertFalse(gson.fromJson("0", Boolean.class));
    }
}
