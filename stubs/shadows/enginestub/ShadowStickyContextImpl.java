// Stand-in for the part of Android's activity manager that Robolectric lacks: removeStickyBroadcast takes the sticky broadcast away, so a receiver registered later no longer gets it.
package enginestub;

import android.content.Intent;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowStickyContextImpl extends ShadowContextImpl {
    @Implementation
    protected void removeStickyBroadcast(Intent intent) {
        Map<String, Intent> sticky = ReflectionHelpers.getField(
                Shadow.extract(ShadowInstrumentation.getInstrumentation()), "stickyIntents");
        // Drops the sticky intent by action alone; Android removes only sticky intents that are
        // filterEquals to the given one.
        sticky.remove(intent.getAction());
    }
}
