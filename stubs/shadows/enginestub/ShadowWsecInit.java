// Stand-in for the native WSEC start-up of the KMC library behind com.company.WsecInit: initialising opens the key store in the files it names.
package enginestub;

import com.company.KmcKeyStoreFileName;
import com.company.WsecFPCallBack;
import com.company.WsecInit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WsecInit.class)
public class ShadowWsecInit {
    @Implementation
    protected void wsecJniInit() {
    }

    @Implementation
    protected void wsecJniUninit() {
    }

    @Implementation
    protected int wsecInitializeEx(int flags, KmcKeyStoreFileName files, boolean mallocFlags, String reserved) {
        if (files == null || files.getFileNameMain() == null) {
            return 1;
        }
        return KeyStore.open(files.getFileNameMain(), files.getFileNameSpare());
    }

    @Implementation
    protected int wsecRegFuncEx(WsecFPCallBack callBack) {
        return callBack == null ? 1 : 0;
    }
}
