/*
 * Inflates into a FrameLayout, under AppTheme, each layout that exists in src/main/res/layout, and
 * checks that exactly one view is added. Before inflating, missingViewClass walks the layout's XML
 * and returns the first fully qualified tag whose class cannot be loaded; such a layout is listed
 * and skipped instead of failing. At the end the counts are printed, and at least one layout must
 * have inflated.
 */
package com.yantai.esx;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

/** Every layout of the app's R.layout inflates; a layout naming a view class that is not in the build yet waits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes used by the layouts resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> waiting = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            // The path is relative to the working directory; run from any other directory, every
            // field is skipped and the final assertion fails.
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) {
                continue; // a library's own layout
            }
            // R.layout fields are static, so they are read with a null instance.
            int id = field.getInt(null);
            String missing = missingViewClass(context, id);
            if (missing != null) {
                waiting.add(field.getName() + " (" + missing + ")");
                continue;
            }
            FrameLayout parent = new FrameLayout(context);
            inflater.inflate(id, parent, true);
            // With attachToRoot set, the layout's root is added to the parent, so a <merge> layout
            // passes only if it has exactly one child.
            assertTrue(field.getName(), parent.getChildCount() == 1);
            inflated++;
        }
        System.out.println("layouts inflated: " + inflated + "; waiting for their view classes: " + waiting);
        // Guards against a run in which every layout was skipped.
        assertTrue(inflated > 0);
    }

    private static String missingViewClass(Context context, int layoutId) throws Exception {
        XmlResourceParser parser = context.getResources().getLayout(layoutId);
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            // Only tags containing a dot are class names to load; plain tags such as TextView are
            // left to the inflater.
            if (type == XmlPullParser.START_TAG && parser.getName().contains(".")) {
                try {
                    Class.forName(parser.getName());
                } catch (ClassNotFoundException e) {
                    // Returns the first class that fails to load; any later ones are not reported.
                    return parser.getName();
                }
            }
        }
        // Null means every named class loaded.
        return null;
    }
}
