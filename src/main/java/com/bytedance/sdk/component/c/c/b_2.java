package com.bytedance.sdk.component.c.c;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {

    private static final b_2 a = new b_2();

    private final ExecutorService b = Executors.newCachedThreadPool();

    public static b_2 a() {
        return a;
    }

    public ExecutorService g() {
        return b;
    }
}
