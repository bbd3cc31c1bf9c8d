/*
 * Conference kinds: MCU with MEDIAX, or MCU alone, in that order.
 */
package evvovex.common;

public enum ConfType {
    EVVOVEX_CONF_TYPE_MCU_MEDIAX, EVVOVEX_CONF_TYPE_MCU;
}
