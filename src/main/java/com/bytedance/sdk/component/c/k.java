package com.bytedance.sdk.component.c;

import com.bytedance.sdk.component.c.c.a_2;

public interface k {

    void a(String step, a_2 request);

    void b(String step, a_2 request);
}
