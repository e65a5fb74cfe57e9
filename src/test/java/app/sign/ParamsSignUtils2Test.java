/*
 * Robolectric test of ParamsSignUtils2.sign. The app's auth_key meta-data is set to k1 and the
 * application is placed in AppContextHolder before signing.
 */
package app.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.core.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class ParamsSignUtils2Test {

    @Test
    public void signOrdersParametersBetweenSaltedAppKeys() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString("auth_key", "k1");
        // Puts the meta-data into the package info that Robolectric's package manager reports for
        // this app.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        AppContextHolder.getInstance().setContext(app);
        Map<String, Object> params = new HashMap<>();
        params.put("c", "y");
        // The existing sign entry must not appear in the result.
        params.put("sign", "old");
        params.put("a", "x");
        // With sign dropped, the values in key order a, b, c give x, 2, y, the middle of the
        // expected string.
        params.put("b", 2);
        // the digest algorithm name is hidden (empty), so digestString falls back to the salted text
        assertEquals("SIGN_SALT_PLACEHOLDERk1x2ySIGN_SALT_PLACEHOLDERk1", new ParamsSignUtils2().sign(params));
    }
}
