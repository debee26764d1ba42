package com.bytedance.sdk.component.c;

public interface g {

    void a(m result);

    void a(int code, String message, Throwable cause);
}
