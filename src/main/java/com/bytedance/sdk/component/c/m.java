package com.bytedance.sdk.component.c;

public class m {

    private final Object a;

    public m(Object value) {
        this.a = value;
    }

    public Object a() {
        return a;
    }
}
