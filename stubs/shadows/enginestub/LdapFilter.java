// Stand-in helper for the LDAP library shadow: evaluates an LDAP search filter (RFC 4515 subset: &, |, !, =, * wildcards) on one directory entry.
package enginestub;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

final class LdapFilter {
    private final String text;
    private int pos;

    private LdapFilter(String text) {
        this.text = text.trim();
    }

    static boolean matches(String filter, Map<String, String> entry) {
        String f = filter.trim();
        if (!f.startsWith("(")) {
            f = "(" + f + ")";
        }
        return new LdapFilter(f).parse(entry);
    }

    private boolean parse(Map<String, String> entry) {
        expect('(');
        char op = text.charAt(pos);
        boolean result;
        if (op == '&' || op == '|') {
            pos++;
            result = op == '&';
            while (text.charAt(pos) == '(') {
                boolean r = parse(entry);
                result = op == '&' ? result && r : result || r;
            }
        } else if (op == '!') {
            pos++;
            result = !parse(entry);
        } else {
            int end = text.indexOf(')', pos);
            String item = text.substring(pos, end);
            pos = end;
            int eq = item.indexOf('=');
            String attr = item.substring(0, eq).trim().toLowerCase(Locale.ROOT);
            String value = entry.get(attr);
            result = value != null && wildcard(item.substring(eq + 1)).matcher(value).matches();
        }
        expect(')');
        return result;
    }

    private static Pattern wildcard(String value) {
        StringBuilder re = new StringBuilder();
        String[] parts = value.split("\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                re.append(".*");
            }
            // Backslash escapes such as \2a are matched as literal text here, whereas standard
            // LDAP filter text decodes them into the escaped byte.
            re.append(Pattern.quote(parts[i]));
        }
        return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE);
    }

    private void expect(char c) {
        if (text.charAt(pos) != c) {
            throw new IllegalArgumentException("bad LDAP filter: " + text);
        }
        pos++;
    }
}
