// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2;

public class GMConfigUserInfoForSegment {

    String channel, subChannel, userId;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
