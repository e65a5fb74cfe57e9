package com.quadalio.common.constant;

import com.quadalio.common.annotation.SDKRegister;

/**
 * One field per ad network. The value is the prefix the strategy's sdkCode starts with; no value
 * is a prefix of another.
 */
public class SDKManifest {

    @SDKRegister(initializer = "com.quadalio.baidu.BaiduInitializer")
    public static final String BAIDU = "baidu";

    @SDKRegister(initializer = "com.quadalio.gdt.GDTInitializer")
    public static final String GDT = "gdt";

    @SDKRegister(initializer = "com.quadalio.tt.TTInitializer")
    public static final String TT = "tt";

    @SDKRegister(initializer = "com.quadalio.gromore.GroMoreInitializer")
    public static final String GROMORE = "gromore";
}
