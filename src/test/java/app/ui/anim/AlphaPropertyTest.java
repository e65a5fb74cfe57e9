/*
 * Robolectric tests for two animation properties. ChildrenAlphaProperty applies one alpha to every
 * child of a ViewGroup and reads it back; DrawableAlphaProperty sets and reads a Drawable's alpha.
 */
package app.ui.anim;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlphaPropertyTest {

    @Test
    public void childrenAlphaSetsEveryChildAndReadsBack() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        View first = new View(group.getContext());
        View second = new View(group.getContext());
        group.addView(first);
        group.addView(second);
        // Fresh views have alpha 1, so the group reads 1 before anything is set.
        assertEquals(1.0F, ChildrenAlphaProperty.childrenAlpha.get(group), 0);

        ChildrenAlphaProperty.childrenAlpha.set(group, 0.5F);
        assertEquals(0.5F, ChildrenAlphaProperty.childrenAlpha.get(group), 0);
        // Both children must carry the value set on the group, not only the group's reading.
        assertEquals(0.5F, first.getAlpha(), 0);
        assertEquals(0.5F, second.getAlpha(), 0);
    }

    @Test
    public void drawableAlphaSetsAndReadsAlpha() {
        GradientDrawable drawable = new GradientDrawable();
        // Drawable alpha runs from 0 to 255, so 100 is about 39 % opaque.
        DrawableAlphaProperty.drawableAlpha.set(drawable, 100);
        assertEquals(Integer.valueOf(100), DrawableAlphaProperty.drawableAlpha.get(drawable));
    }
}
