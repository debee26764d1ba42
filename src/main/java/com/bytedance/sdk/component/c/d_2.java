package com.bytedance.sdk.component.c;

public interface d_2 {
}
