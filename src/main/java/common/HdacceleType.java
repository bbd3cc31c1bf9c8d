/*
 * Two acceleration choices the settings can take: Hard or Other.
 */
package common;

public enum HdacceleType {
    Hard, Other;
}
