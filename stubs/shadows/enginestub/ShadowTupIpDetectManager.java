// Stand-in for the native address detection behind com.company.TupIpDetectManager: the first loopback address whose port accepts a connection is chosen; other addresses count as unreachable (no network here).
package enginestub;

import com.company.TupIpAddress;
import com.company.TupIpDetectManager;
import com.company.TupIpDetectResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

@Implements(TupIpDetectManager.class)
public class ShadowTupIpDetectManager {
    @Implementation
    protected TupIpDetectResult tupStartDetectIps(TupIpAddress[] addrs, int totalTime, int intervalTime) {
        TupIpDetectResult result = new TupIpDetectResult();
        result.setIndex(-1);
        for (int i = 0; addrs != null && i < addrs.length; i++) {
            if (reachable(addrs[i], totalTime)) {
                result.setIndex(i);
                result.setIpAddr(addrs[i]);
                break;
            }
        }
        return result;
    }

    private static boolean reachable(TupIpAddress addr, int timeout) {
        try {
            InetAddress ip = InetAddress.getByName(addr.getIpAddr());
            if (!ip.isLoopbackAddress()) {
                return false;
            }
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(ip, addr.getPort()), Math.max(timeout, 100));
                return true;
            } finally {
                s.close();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
