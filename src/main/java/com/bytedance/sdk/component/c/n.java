package com.bytedance.sdk.component.c;

public enum n {
    MAIN
}
