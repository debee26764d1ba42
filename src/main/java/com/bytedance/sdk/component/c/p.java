package com.bytedance.sdk.component.c;

public enum p {
    BITMAP
}
