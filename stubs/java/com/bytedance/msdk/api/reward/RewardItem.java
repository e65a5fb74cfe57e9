// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {

    Map<String, Object> getCustomData();

    float getAmount();

    String getRewardName();

    boolean rewardVerify();
}
