package com.hw.baselibrary.net.api

/**
 * 接口
 */
interface api {
}
