package com.lanmeto.libs.networklibs.core.network.serialize;

import i.c.d.j_2;
import i.c.d.k_2;
import i.c.d.l_2;
import i.c.d.q_2;
import i.c.d.r_2;
import i.c.d.s_2;

import java.lang.reflect.Type;

// Booleans are exchanged as the integers 0 and 1.
public class BooleanSerializer implements s_2<Boolean>, k_2<Boolean> {
    @Override
    public Boolean deserialize(l_2 json, Type typeOfT, j_2 context)  {
        // Only 1 reads as true; 0, 2 or -1 all read as false.
        return json.a() == 1;
    }

    @Override
    public l_2 serialize(Boolean src, Type typeOfSrc, r_2 context) {
        // A null Boolean throws NullPointerException when unboxed.
        return new q_2(Integer.valueOf(src ? 1 : 0));
    }

}
