package com.bytedance.sdk.component.c.c;

import android.util.Log;

public class c_2 {

    public static void b(String message) {
        Log.e("ImageLoader", String.valueOf(message));
    }
}
