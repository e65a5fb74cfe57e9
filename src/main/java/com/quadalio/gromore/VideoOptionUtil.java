package com.quadalio.gromore;

import com.bytedance.msdk.api.v2.slot.GMAdSlotGDTOption;

public class VideoOptionUtil {

    /**
     * The GDT options every GroMore slot gets; the SDK's defaults.
     */
    public static GMAdSlotGDTOption getGMAdSlotGDTOption() {
        return new GMAdSlotGDTOption();
    }
}
