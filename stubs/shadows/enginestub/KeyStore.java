// Stand-in for the native KMC key store shared by the WsecInit and KmcMasterKey shadows: master keys (random, 16 characters) kept in the key-store files that WsecInit names.
package enginestub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Properties;

final class KeyStore {
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final int KEY_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private static String mainFile;
    private static String spareFile;
    private static Properties keys = new Properties();

    private KeyStore() {
    }

    /** Opens the store: keys are read from the main file, else from the spare one. */
    static synchronized int open(String main, String spare) {
        mainFile = main;
        spareFile = spare;
        keys = new Properties();
        for (String name : new String[] {main, spare}) {
            if (name != null && new File(name).isFile()) {
                try {
                    InputStream in = new FileInputStream(name);
                    try {
                        keys.load(in);
                    } finally {
                        in.close();
                    }
                    return 0;
                } catch (IOException e) {
                    keys = new Properties();
                }
            }
        }
        return 0;
    }

    private static String name(int domain, int id) {
        return domain + "." + id;
    }

    static synchronized int maxId(int domain) {
        int max = 0;
        for (String k : keys.stringPropertyNames()) {
            if (k.startsWith(domain + ".")) {
                max = Math.max(max, Integer.parseInt(k.substring(k.indexOf('.') + 1)));
            }
        }
        return max;
    }

    /** A new random key under the next id of the domain; -1 when the store is not open. */
    static synchronized int create(int domain) {
        if (mainFile == null) {
            return -1;
        }
        int id = maxId(domain) + 1;
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < KEY_LENGTH; i++) {
            key.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        keys.setProperty(name(domain, id), key.toString());
        save();
        return id;
    }

    static synchronized String get(int domain, int id) {
        return keys.getProperty(name(domain, id));
    }

    static synchronized boolean remove(int domain, int id) {
        boolean had = keys.remove(name(domain, id)) != null;
        if (had) {
            save();
        }
        return had;
    }

    private static void save() {
        for (String name : new String[] {mainFile, spareFile}) {
            if (name == null) {
                continue;
            }
            try {
                OutputStream out = new FileOutputStream(name);
                try {
                    keys.store(out, null);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                continue;
            }
        }
    }
}
