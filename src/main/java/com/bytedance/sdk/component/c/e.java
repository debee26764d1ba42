package com.bytedance.sdk.component.c;

import android.widget.ImageView;

public interface e {

    e a(p resultType);

    d_2 a(g callback);

    d_2 a(ImageView imageView);
}
