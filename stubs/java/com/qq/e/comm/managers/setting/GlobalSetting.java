// Stand-in for the GDT ad SDK: only the members this project calls; no network.
// setPersonalizedState records the state; the stand-in ads are the same either way.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    static int personalizedState;

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
