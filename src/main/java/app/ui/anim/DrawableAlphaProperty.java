/*
 * Animatable alpha property for Drawables that can read alpha back on every API level. From KitKat
 * on it asks the drawable directly. Below that it answers from a weak map filled by set, whose
 * entries disappear once a drawable is no longer referenced elsewhere.
 */
package app.ui.anim;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {
    /**
     * Written only below KitKat. Its weak keys keep it from holding drawables alive.
     */
    public final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

    public static final Property<Drawable, Integer> drawableAlpha = new DrawableAlphaProperty();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }


    @Nullable
    @Override
    public Integer get(@NonNull Drawable object) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return object.getAlpha();
        } else if (alphaMap.containsKey(object)) {
            return alphaMap.get(object);
        }
        // Below KitKat, a drawable never set through this property reads as 255, fully opaque.
        return 255;
    }

    @Override
    public void set(@NonNull Drawable object, @NonNull Integer alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alphaMap.put(object, alpha);
        }

        object.setAlpha(alpha);
    }
}
