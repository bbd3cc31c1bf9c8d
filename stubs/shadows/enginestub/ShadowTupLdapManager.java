// Stand-in for the native LDAP client library behind com.company.TupLdapManager: a search runs over the directory entries in ldap_contacts.ldif beside this shadow and answers, on its own thread, with the engine's result text read by TupLdapParse and passed to TupLdapManager's own callback.
package enginestub;

import com.company.TupLdapManager;
import com.company.TupLdapParse;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Implements(TupLdapManager.class)
public class ShadowTupLdapManager {
    /** Result flags and codes of the engine: flag 1 carries one attribute, flag 0 ends the search with a code. */
    private static final int FLAG_DATA = 1;
    private static final int FLAG_END = 0;
    private static final int CODE_SUCCESS = 23;
    private static final int CODE_FAILED = 1;

    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor();

    @RealObject
    private TupLdapManager realObject;
    private boolean started;

    @Implementation
    protected void tupJniInit() {
    }

    @Implementation
    protected void tupJniUninit() {
    }

    @Implementation
    protected int tupStartLdapService(String config, int cipherNum, String ciphers) {
        started = true;
        return 0;
    }

    @Implementation
    protected int tupStopLdapService() {
        started = false;
        return 0;
    }

    @Implementation
    protected int tupLdapSetLogPara(int level, int mode, int size, int number, String path) {
        return 0;
    }

    @Implementation
    protected int tupLdapConfig(String config) {
        return 0;
    }

    @Implementation
    protected int tupLdapSetSocketType(int type) {
        return 0;
    }

    @Implementation
    protected int tupLdapConfigModify(String user, String password, int needDomain) {
        return 0;
    }

    /**
     * Arguments as TupLdapManager.LdapSearch passes them: filter, sequence number, sort attribute,
     * paging cookie, page size, scope. The cookie is the index of the next entry.
     */
    @Implementation
    protected int tupLdapSearch(final String filter, final int seqNo, String sortAttr, String cookie, final int pageSize,
            int scope) {
        if (!started || filter == null) {
            return 1;
        }
        final int from = cookie == null || cookie.length() == 0 ? 0 : Integer.parseInt(cookie);
        CALLBACKS.execute(new Runnable() {
            public void run() {
                search(filter, seqNo, from, pageSize);
            }
        });
        return 0;
    }

    private void search(String filter, int seqNo, int from, int pageSize) {
        List<Map<String, String>> entries;
        try {
            entries = readEntries();
        } catch (IOException e) {
            notify(seqNo, "<ulFlag>" + FLAG_END + "</ulFlag><ulCode>" + CODE_FAILED + "</ulCode>");
            return;
        }
        List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
        try {
            for (Map<String, String> entry : entries) {
                if (LdapFilter.matches(filter, entry)) {
                    hits.add(entry);
                }
            }
        } catch (RuntimeException e) {
            notify(seqNo, "<ulFlag>" + FLAG_END + "</ulFlag><ulCode>" + CODE_FAILED + "</ulCode>");
            return;
        }
        int end = pageSize > 0 ? Math.min(hits.size(), from + pageSize) : hits.size();
        for (int i = from; i < end; i++) {
            for (Map.Entry<String, String> attr : hits.get(i).entrySet()) {
                notify(seqNo, "<ulFlag>" + FLAG_DATA + "</ulFlag><ulIndex>" + i + "</ulIndex><caAttribute>"
                        + attr.getKey() + "</caAttribute><caValue>" + attr.getValue() + "</caValue>");
            }
        }
        String cookie = end < hits.size() ? String.valueOf(end) : "";
        notify(seqNo, "<ulFlag>" + FLAG_END + "</ulFlag><ulCode>" + CODE_SUCCESS + "</ulCode><ulNum>" + (end - from)
                + "</ulNum><cookie>" + cookie + "</cookie>");
    }

    private void notify(int seqNo, String body) {
        String xml = "<result><ulSeqNo>" + seqNo + "</ulSeqNo><ulRetCode>0</ulRetCode>" + body + "</result>";
        realObject.processLdapNotifyCallback(TupLdapParse.parserLdapResultValue(xml));
    }

    /** Entries of the LDIF file; attribute names in lower case. */
    static List<Map<String, String>> readEntries() throws IOException {
        List<Map<String, String>> entries = new ArrayList<Map<String, String>>();
        Map<String, String> entry = null;
        for (String line : new String(DataFiles.read("ldap_contacts.ldif"), "UTF-8").split("\r?\n")) {
            int colon = line.indexOf(':');
            if (line.trim().length() == 0 || colon < 0) {
                entry = null;
                continue;
            }
            if (entry == null) {
                entry = new LinkedHashMap<String, String>();
                entries.add(entry);
            }
            // An attribute that repeats keeps only its last value, whereas LDIF repeats an
            // attribute to give it several values. A value written after a double colon keeps the
            // second colon and stays base64-encoded, and folded continuation lines are not joined.
            entry.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        return entries;
    }
}
