// Stand-in for the native KMC master-key library behind com.company.KmcMasterKey: keys are created, read and removed in the key store opened by WsecInit.
package enginestub;

import com.company.KmcIntParam;
import com.company.KmcMasterKey;
import com.company.KmcMkInfo;
import com.company.KmcStringParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(KmcMasterKey.class)
public class ShadowKmcMasterKey {
    private static final int OK = 0;
    private static final int FAILED = 1;

    @Implementation
    protected int KmcCreateMkEx(int domain, KmcIntParam mkid) {
        int id = KeyStore.create(domain);
        if (id < 0) {
            return FAILED;
        }
        mkid.setIntParam(id);
        return OK;
    }

    @Implementation
    protected int kmcRegisterMkEx(int domain, int keyType, String fileName, int genStyle) {
        return KeyStore.create(domain) < 0 ? FAILED : OK;
    }

    @Implementation
    protected int kmcSetMkStatus(int domain, int id, int status) {
        return KeyStore.get(domain, id) == null ? FAILED : OK;
    }

    @Implementation
    protected int kmcRmvMk(int domain, int id) {
        return KeyStore.remove(domain, id) ? OK : FAILED;
    }

    @Implementation
    protected int kmcGetMaxMkId(int domain, KmcIntParam id) {
        id.setIntParam(KeyStore.maxId(domain));
        return OK;
    }

    @Implementation
    protected int kmcGetMkDetail(int domain, int id, KmcMkInfo info, KmcStringParam key, KmcIntParam keyLength) {
        String k = KeyStore.get(domain, id);
        if (k == null) {
            return FAILED;
        }
        info.setDomainId(domain);
        info.setKeyId(id);
        key.setString(k);
        return OK;
    }
}
