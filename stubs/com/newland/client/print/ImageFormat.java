// Stand-in for the Newland print client (com.newland.client.print.ImageFormat): where and how large an
// image is printed (pixels).
package com.newland.client.print;

public class ImageFormat {
    int offset;
    int width;
    int height;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
