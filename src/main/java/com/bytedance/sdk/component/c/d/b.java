package com.bytedance.sdk.component.c.d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bytedance.sdk.component.c.c.a_2;
import com.bytedance.sdk.component.c.m;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class b implements h {

    @Override
    public String a() {
        return "fetch";
    }

    @Override
    public void a(a_2 request) {
        String url = request.a();
        if (TextUtils.isEmpty(request.d())) {
            // Key the request by its URL, which also tags its ImageView
            request.a(url);
            request.b(url);
        }

        byte[] bytes;
        try (InputStream in = new URL(url).openStream()) {
            bytes = in.readAllBytes();
        } catch (IOException e) {
            request.a(new g(1001, e.toString(), e));
            return;
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            request.a(new g(1002, "decode failed", null));
            return;
        }
        request.c().a(new m(bitmap));
    }
}
