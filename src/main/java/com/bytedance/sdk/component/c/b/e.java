package com.bytedance.sdk.component.c.b;

public interface e {
}
