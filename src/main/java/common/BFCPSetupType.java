/*
 * Setup types for BFCP settings; a single value is defined here.
 */
package common;

public enum BFCPSetupType {
    ACTIVEANDPASSITIVE;
}
