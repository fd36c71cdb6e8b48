/*
 * Maps the channel name read from the channel string resource to a numeric id; getValue returns
 * null for any unlisted name.
 */
package com.galtano.manufacture.loginAndVip.model

import com.galtano.manufacture.App
import com.galtano.manufacture.R

object ChannelIdConfig {
    private val values = hashMapOf(
        "huawei" to 8,
        "vivo" to 9,
        "xiaomi" to 11,
        "oppo" to 12,
        "tecent" to 13,
        "wandoujia" to 14,
        "three" to 15,
        "baidu" to 16,
        "honor" to 21,
        "meizu" to 17,
    )

    @JvmStatic
    fun getValue(): Int? {
        return values.get(App.getContext().getString(R.string.channel))
    }
}
