/*
 * Holds a space id, its group configuration list, an optional Activity and the layers built from
 * that configuration. destroy runs the onDestroy hook first, then destroys each non-null layer and
 * empties the list.
 */
package app.group.cache;

import android.app.Activity;

import com.quadalio.core.api.group.layer.BaseLayer;
import com.quadalio.core.database.entitys.GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告层基类，管理各类广告层
 */
public abstract class BaseGroup<T extends BaseLayer> {

    public int spaceId;
    public Activity activity;
    public List<GroupInfo> groupInfoList;
    public List<T> layerList = new ArrayList<>();

    public BaseGroup(int spaceId, List<GroupInfo> groupInfoList) {
        this.spaceId = spaceId;
        this.groupInfoList = groupInfoList;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void onDestroy() { }

    public void destroy() {
        // The hook runs while the layers still exist, before any of them is destroyed.
        onDestroy();
        for (T layer : layerList) {
            if (layer == null) {
                continue;
            }
            layer.destroy();
        }
        layerList.clear();
    }
}
