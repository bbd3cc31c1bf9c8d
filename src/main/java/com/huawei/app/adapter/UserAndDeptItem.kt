/*
 * An empty interface with no members, usable as a shared type.
 */
package com.huawei.app.adapter

interface UserAndDeptItem
