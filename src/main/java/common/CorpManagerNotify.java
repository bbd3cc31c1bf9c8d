/*
 * Callback that reports the result of a network address download as an int.
 */
package common;

public interface CorpManagerNotify {

    void onNetAddressDownLoadResult(int p0);
}
