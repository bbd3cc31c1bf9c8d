/*
 * Holds the success string and numeric response code used for network results.
 */
package com.hw.baselibrary.net

object NetWorkContants {

    const val SUCCESS = "success"

    const val RESPONSE_CODE = 1

}
