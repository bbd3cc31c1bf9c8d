// Stand-in for the native audio library's hook in com.huawei.service.eSpaceService: setAndroidObjects only names the audio-device class to the native side, which is absent here.
package enginestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;

@Implements(className = "com.huawei.service.eSpaceService")
public class ShadowESpaceService extends ShadowService {
    @Implementation
    protected void setAndroidObjects(String className) {
    }
}
