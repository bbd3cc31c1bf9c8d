// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): how a header or footer moves while pulled.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only Translate exists here; the library also has Scale, FixedBehind and other styles.
 */
public enum SpinnerStyle {
    /** The header or footer slides in beside the content as it is pulled. */
    Translate
}
