package com.bytedance.sdk.component.c.c.a;

public class b_2 {

    private static final b_2 a = new b_2();

    public static b_2 a() {
        return a;
    }
}
