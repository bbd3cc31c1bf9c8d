/*
 * Languages set on BookInfoMediax; LANGUAGE_EN_US is ordinal 0.
 */
package evvovex.object;

public enum Language {
    LANGUAGE_EN_US, LANGUAGE_ZH_CN;
}
