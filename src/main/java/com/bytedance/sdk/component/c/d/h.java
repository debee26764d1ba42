package com.bytedance.sdk.component.c.d;

import com.bytedance.sdk.component.c.c.a_2;

public interface h {

    String a();

    void a(a_2 request);
}
