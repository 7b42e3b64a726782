/*
 * Robolectric tests that check the generated R class against the packaged resources. They confirm
 * that the manifest points at the expected label, icon and theme. They also confirm that every id
 * in every nested R type maps back to its own type and field name, and loads as its kind of
 * resource. Both tests use one Application and its Resources, taken when the runner creates the
 * test instance.
 */
package com.fenvono.mergewars;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void appStartsFromItsManifest() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("com.fenvono.mergewars", app.getPackageName());
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.app_icon, info.icon);
        assertEquals(R.style.UnityThemeSelector, info.theme);
    }

    @Test
    public void everyIdResolvesAndLoads() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Passing null works because the R fields are static ints.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Entry names may contain dots, which R field names spell as underscores, so an
                // entry a.b matches field a_b.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                // Types not listed below, such as ids, are checked only by type and name.
                switch (type.getSimpleName()) {
                    case "string": assertFalse(res.getString(id).isEmpty()); break;
                    case "layout":
                        FrameLayout parent = new FrameLayout(app);
                        LayoutInflater.from(app).inflate(id, parent);
                        // Inflating with a parent attaches the layout's root to it, so a count of
                        // one means a single root view was added.
                        assertEquals(1, parent.getChildCount());
                        break;
                    case "style":
                        Resources.Theme theme = res.newTheme();
                        theme.applyStyle(id, true);
                        int[] attrs = {android.R.attr.windowNoTitle, android.R.attr.windowEnterAnimation};
                        // The index count covers only attributes the theme actually sets, so each
                        // style must define at least one of these two.
                        assertTrue(theme.obtainStyledAttributes(attrs).getIndexCount() > 0);
                        break;
                    case "anim": assertNotNull(AnimationUtils.loadAnimation(app, id)); break;
                    case "drawable": case "mipmap": assertNotNull(app.getDrawable(id)); break;
                }
            }
        }
        // The id one past this style must not resolve, so this fails if another resource sits
        // right after it.
        assertThrows(Resources.NotFoundException.class, () -> res.getResourceName(R.style.tds_common_permission_dialog + 1));
    }
}
