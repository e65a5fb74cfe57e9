// Stand-in for the com.baidu.mobads.sdk.api ad SDK: only the members this project calls; no network.
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    final int downloadAppConfirmPolicy;
    final int width;
    final int height;

    private RequestParameters(Builder builder) {
        downloadAppConfirmPolicy = builder.downloadAppConfirmPolicy;
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {

        private int downloadAppConfirmPolicy;
        private int width;
        private int height;

        public Builder downloadAppConfirmPolicy(int policy) {
            downloadAppConfirmPolicy = policy;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
