/*
 * Loads the ad SDK adapters by reflection when the class is first used, then starts them and
 * builds their ad objects. The static block reads each public SDKManifest field that carries
 * SDKRegister and uses its string value as the SDK name. It creates that SDK's initializer from
 * the class the annotation names and records which ad class serves each integer type key.
 * initAllSdk starts each initializer that is not yet inited, using the app id cached for its name.
 * createThirdAd picks the first inited SDK whose name starts adEntity.adSdk and constructs the
 * matching class.
 */
package com.quadalio.core.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.annotation.SDKRegister;
import com.quadalio.common.annotation.ThirdRegister;
import com.quadalio.common.annotation.ThirdType;
import com.quadalio.common.base.BaseADInitializer;
import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.base.BaseThirdManifest;
import com.quadalio.common.constant.SDKManifest;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.LogUtils;
import com.quadalio.core.database.AggregateDBMemoryCache;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ThirdSdkManager {

    public static final String TAG = "AggregateAD";

    /**
     * Maps each SDK name to a map from type key to ad class. Only the static block fills it;
     * createThirdAd reads it.
     */
    private static final Map<String, Map<Integer, Class<? extends BaseThirdAd>>> thirdMap = new HashMap<>();

    /**
     * These are entries of a HashMap, so iteration order is not defined. This matters when more
     * than one SDK name is a prefix of the same adSdk.
     */
    private static final Set<Map.Entry<String, BaseADInitializer>> initializerSet;

    static {
        Map<String, BaseADInitializer> initializerMap = new HashMap<>();

        Field[] fields = SDKManifest.class.getFields();
        for (Field field : fields) {
            if (field == null) {
                continue;
            }
            String SDKName;
            try {
                // The static field's string value keys both maps for this SDK.
                SDKName = (String) field.get(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                continue;
            }

            SDKRegister annotation = field.getAnnotation(SDKRegister.class);
            if (annotation == null) {
                continue;
            }

            BaseADInitializer initializer = null;
            try {
                @SuppressWarnings("all")
                Class<BaseADInitializer> initializerClass = (Class<BaseADInitializer>) Class.forName(annotation.initializer());
                initializer = initializerClass.newInstance();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (initializer == null) {
                continue;
            }

            // The initializer is registered before its types are read. An SDK without a manifest
            // still takes part in initAllSdk, and createThirdAd skips it at the null map.
            initializerMap.put(SDKName, initializer);

            @SuppressWarnings("all")
            Class<?> adSdkManifest = initializer.getManifest();
            @SuppressWarnings("all")
            BaseThirdManifest thirdManifest = initializer.getThirdManifest();
            // An object manifest wins over a manifest class when the initializer returns both.
            if (thirdManifest != null) {
                Method[] methods = thirdManifest.getClass().getMethods();
                Map<Integer, Class<? extends BaseThirdAd>> typeClassMap = new HashMap<>();
                for (Method method : methods) {
                    ThirdType annotationType = method.getAnnotation(ThirdType.class);
                    if (annotationType == null) {
                        continue;
                    }
                    Object tempClass;
                    try {
                        // Each ThirdType method is called with no arguments, and the Class it
                        // returns is stored under the annotation value; a null return is skipped.
                        tempClass = method.invoke(thirdManifest);
                        if (tempClass == null) {
                            continue;
                        }
                        @SuppressWarnings("all")
                        Class<? extends BaseThirdAd> thirdClass = (Class<? extends BaseThirdAd>) tempClass;

                        // If two methods share a value, the later one in getMethods order, which
                        // is not defined, replaces the earlier.
                        typeClassMap.put(annotationType.value(), thirdClass);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
                thirdMap.put(SDKName, typeClassMap);
            } else if (adSdkManifest != null) {
                Field[] declaredFields = adSdkManifest.getFields();
                Map<Integer, Class<? extends BaseThirdAd>> typeClassMap = new HashMap<>();
                for (Field declaredField : declaredFields) {
                    ThirdRegister annotationAdSdk = declaredField.getAnnotation(ThirdRegister.class);
                    if (annotationAdSdk == null) {
                        continue;
                    }
                    Class<? extends BaseThirdAd> thirdClass;
                    try {
                        // Here the field's static Integer value is the key, and the class comes
                        // from the annotation.
                        Integer annotationAdType = (Integer) declaredField.get(null);
                        thirdClass = annotationAdSdk.value();

                        typeClassMap.put(annotationAdType, thirdClass);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                thirdMap.put(SDKName, typeClassMap);
            }
        }

        initializerSet = initializerMap.entrySet();
    }

    public static BaseThirdAd createThirdAd(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener listener) {
        for (Map.Entry<String, BaseADInitializer> initializerEntry : initializerSet) {
            BaseADInitializer initializer = initializerEntry.getValue();
            // This is a prefix match, so an SDK named "ab" also serves adSdk "abc".
            if (!adEntity.adSdk.startsWith(initializerEntry.getKey())) {
                continue;
            }
            // SDKs not yet inited are passed over, so their ads yield null until initAllSdk has
            // set them up.
            if (initializer == null || !initializer.isInited()) {
                //Sdk未初始化，不走后续流程
                continue;
            }

            Map<Integer, Class<? extends BaseThirdAd>> typeClassMap = thirdMap.get(initializerEntry.getKey());
            if (typeClassMap == null) {
                continue;
            }

            // 渲染类型的注册键为 renderType + 100，优先于广告类型
            Class<? extends BaseThirdAd> adClass = typeClassMap.get(adEntity.renderType + 100);
            if (adClass == null) {
                adClass = typeClassMap.get(adEntity.adType);
            }
            if (adClass == null) {
                continue;
            }

            Constructor<?> constructor = null;
            try {
                // The ad class needs this exact public four-argument constructor; without it the
                // next SDK is tried.
                constructor = adClass.getConstructor(Activity.class, ViewGroup.class, AdEntity.class, IThirdAdListener.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            if (constructor == null) {
                continue;
            }
            try {
                // Returns the first successful construction. A constructor that throws moves the
                // search on to the next SDK.
                return (BaseThirdAd) constructor.newInstance(activity, container, adEntity, listener);
            } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * synchronized keeps two callers from starting SDKs at once. With the isInited check in
     * initThirdSdk, later calls start only the SDKs not yet inited.
     */
    public synchronized static void initAllSdk(Application application, Config config) {
        for (Map.Entry<String, BaseADInitializer> entry : initializerSet) {
            try {
                @SuppressWarnings("all")
                String appId = AggregateDBMemoryCache.getAppIdBySdkType(entry.getKey());
                initThirdSdk(application, entry.getValue(), appId, config);
            } catch (Throwable e) {
                e.printStackTrace();
                if (config.getCrashListener() != null) {
                    config.getCrashListener().uploadException(e);
                }
            }
        }
    }

    private static void initThirdSdk(Context application, BaseADInitializer initializer, String appId, Config config) {
        // Inited or null initializers return before any log lines.
        if (initializer == null || initializer.isInited()) {
            return;
        }
        LogUtils.i(TAG, "##############################################################");
        LogUtils.i(TAG, "#正在初始化SDK：" + initializer.getName());
        LogUtils.i(TAG, "#说明：" + initializer.getDesc());
        LogUtils.i(TAG, "#版本：" + initializer.getVersion());
        long start = System.currentTimeMillis();
        try {
            // These Config values go into the initializer's Bundle before init runs.
            Bundle bundle = initializer.getBundle();

            // 个性化广告
            bundle.putBoolean("notPersonalizedAd", config.isNotPersonalizedAd());
            // 穿山甲全屏广告跳过提示
            bundle.putBoolean("tt_full_ad_skip_prompt", config.isDisplayTTFullAdSkipPrompt());

            // 配置APP市场信息
            bundle.putString("channel", config.getChannel());
            bundle.putString("oaid", config.getOaid());

            initializer.init(application, appId, config.isDebug());
        } catch (Throwable e) {
            e.printStackTrace();
            if (config.getCrashListener() != null) {
                config.getCrashListener().uploadException(e);
            }
            LogUtils.e(TAG, "异常：" + e.getMessage());
        }
        // The time is logged whether init succeeded or failed.
        long end = System.currentTimeMillis();
        LogUtils.i(TAG, "#初始化耗时：" + (end - start) + "毫秒");
        LogUtils.i(TAG, "##############################################################");
    }
}
