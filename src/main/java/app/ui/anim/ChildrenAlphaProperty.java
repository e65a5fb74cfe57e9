/*
 * Animatable property that sets every direct child of a ViewGroup to the same alpha while leaving
 * the group's own alpha alone. The last value is stored in a view tag so that get can report it.
 */
package app.ui.anim;

import android.util.Property;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> childrenAlpha = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @NonNull
    @Override
    public Float get(@NonNull ViewGroup object) {
        Float tag = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group never set through this property reads as fully opaque, 1.0.
        return tag != null ? tag : 1.0F;
    }

    @Override
    public void set(@NonNull ViewGroup object, @NonNull Float alpha) {
        object.setTag(R.id.mtrl_internal_children_alpha_tag, alpha.floatValue());

        int len = object.getChildCount();
        // Only direct children are changed, and deeper descendants fade along with their parent.
        for (int i = 0; i < len; i++) {
            object.getChildAt(i).setAlpha(alpha.floatValue());
        }
    }
}
