/*
 * Plain holder for one policy record's fields, defaulting to zero or empty strings; toString shows
 * only pageUrl.
 */
package com.galtano.manufacture.loginAndVip.model

class PolicyInfoObjModel {
    var id: Int = 0
    var privUid: String = ""
    var privContent: String = ""
    var channelId: String = ""
    var channelName: String = ""
    var channelType: String = ""
    var pageUrl: String = ""
    var createDate: String = ""
    override fun toString(): String {
        return "PolicyInfoObjModel(pageUrl='$pageUrl')"
    }


}
