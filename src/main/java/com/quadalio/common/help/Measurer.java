package com.quadalio.common.help;

/**
 * Works out an ad's size from a width and a width:height ratio: height = width * heightRatio /
 * widthRatio, with the expected ratio when both its parts are positive and the default ratio
 * otherwise. At 20:3 a width of 1000 gives 150; the default 1:0 gives height 0 (automatic).
 */
public class Measurer {

    private final Size size;

    private Measurer(Size size) {
        this.size = size;
    }

    public Size size() {
        return size;
    }

    public static class Builder {
        private float width;
        private float defaultWidthRatio = 1f;
        private float defaultHeightRatio = 0f;
        private float expectWidthRatio;
        private float expectHeightRatio;

        public Builder width(float width) {
            this.width = width;
            return this;
        }

        public Builder defaultWidthRatio(float ratio) {
            this.defaultWidthRatio = ratio;
            return this;
        }

        public Builder defaultHeightRatio(float ratio) {
            this.defaultHeightRatio = ratio;
            return this;
        }

        public Builder expectWidthRatio(float ratio) {
            this.expectWidthRatio = ratio;
            return this;
        }

        public Builder expectHeightRatio(float ratio) {
            this.expectHeightRatio = ratio;
            return this;
        }

        public Measurer build() {
            boolean expect = expectWidthRatio > 0 && expectHeightRatio > 0;
            float w = expect ? expectWidthRatio : defaultWidthRatio;
            float h = expect ? expectHeightRatio : defaultHeightRatio;
            return new Measurer(new Size(width, w > 0 ? width * h / w : 0));
        }
    }

    public static class Size {
        private final float width;
        private final float height;

        public Size(float width, float height) {
            this.width = width;
            this.height = height;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }
}
