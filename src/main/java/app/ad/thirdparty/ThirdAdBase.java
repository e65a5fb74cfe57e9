/*
 * Base for third-party ads on BaseThirdAd, adding one helper that turns an SDK AdError from a
 * failed load into a ThirdAdError with code 4000.
 */
package app.ad.thirdparty;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.qq.e.comm.util.AdError;

/**
 * 第三方广告父级抽象层
 */
public abstract class ThirdAdBase extends BaseThirdAd {

    public ThirdAdBase(Activity activity, ViewGroup container, AdEntity adInfo, IThirdAdListener listener) {
        super(activity, container, adInfo, listener);
    }

    public void handleNoAD(AdError e) {
        String code = "";
        String msg = "";
        // A null error still posts 4000; the code and message parts of the text are then left
        // blank.
        if (e != null) {
            code = String.valueOf(e.getErrorCode());
            msg  = e.getErrorMsg();
        }
        postError(new ThirdAdError("4000", "广告加载失败: code: " + code + ", msg: " + msg));
    }
}
