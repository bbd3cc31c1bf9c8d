// Stand-in for the native LDAP fail-over service behind com.company.TupLdapAdaptInterface: the stand-in directory (ShadowTupLdapManager) is always reachable, so start, configure, detect and stop succeed.
package enginestub;

import com.company.TupLdapAdaptInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TupLdapAdaptInterface.class)
public class ShadowTupLdapAdaptInterface {
    @Implementation
    protected int tupLdapDisasterRecoveryServiceStart(String config, String cipher) {
        return 0;
    }

    @Implementation
    protected int tupLdapDisasterRecoveryConfig(String config) {
        return 0;
    }

    @Implementation
    protected int tupLdapDisasterRecoveryServiceStop() {
        return 0;
    }

    @Implementation
    protected int tupLdapDisasterRecoveryServiceDetect(String config) {
        return 0;
    }
}
