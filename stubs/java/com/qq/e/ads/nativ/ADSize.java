// Stand-in for the GDT ad SDK: only the members this project calls; no network.
// The requested express ad size in dp; AUTO_HEIGHT leaves the height to the content.
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int AUTO_HEIGHT = -2;

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
