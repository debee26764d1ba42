package com.bytedance.sdk.component.c.d;

import com.bytedance.sdk.component.c.c.a_2;

public class g implements h {

    private final int a;
    private final String b;
    private final Throwable c;

    public g(int code, String message, Throwable cause) {
        this.a = code;
        this.b = message;
        this.c = cause;
    }

    @Override
    public String a() {
        return "failed";
    }

    @Override
    public void a(a_2 request) {
        request.c().a(a, b, c);
    }
}
