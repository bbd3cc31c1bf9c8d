// Stand-in for the native certificate component (cmpt.sdk.TupCmptManager): checks X.509 certificate files with the JDK's certificate parser.
package cmpt.sdk;

import cmpt.object.DateTime;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.TimeZone;

public class TupCmptManager {
    /** Verification results: 0 valid, 1 unreadable or not yet valid, 6 expired. */
    private static final int CERT_OK = 0;
    private static final int CERT_INVALID = 1;
    private static final int CERT_OVERDUE = 6;

    public void loadLib() {
    }

    public int tupCmptLogStart(int level, int maxSizeKb, int count, String path) {
        return 0;
    }

    private static X509Certificate read(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (IOException e) {
            return null;
        } catch (GeneralSecurityException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    in = null;
                }
            }
        }
    }

    public int tupCmptVerifyCert(String path, String password) {
        X509Certificate cert = read(path);
        if (cert == null) {
            return CERT_INVALID;
        }
        try {
            cert.checkValidity();
            return CERT_OK;
        } catch (CertificateExpiredException e) {
            return CERT_OVERDUE;
        } catch (GeneralSecurityException e) {
            return CERT_INVALID;
        }
    }

    /** The certificate's end of validity, as the engine's tagged text read by TupParser. */
    public DateTime tupCmptCheckCertOverdue(String path) {
        X509Certificate cert = read(path);
        if (cert == null) {
            return null;
        }
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTime(cert.getNotAfter());
        long sec = cert.getNotAfter().getTime() / 1000;
        String xml = "<year>" + c.get(Calendar.YEAR) + "</year><month>" + (c.get(Calendar.MONTH) + 1) + "</month>"
                + "<day>" + c.get(Calendar.DAY_OF_MONTH) + "</day><hour>" + c.get(Calendar.HOUR_OF_DAY) + "</hour>"
                + "<minute>" + c.get(Calendar.MINUTE) + "</minute><second>" + c.get(Calendar.SECOND) + "</second>"
                + "<utcsec>" + sec + "</utcsec><sec64>" + sec + "</sec64>";
        return TupParser.parseCertDateTime(xml);
    }
}
