/*
 * Response holder pairing a code and message with one policy object, all defaulting to empty
 * values.
 */
package com.galtano.manufacture.loginAndVip.model

class PolicyInfoModel {
    var code: Int = 0
    var msg: String = ""
    var obj: PolicyInfoObjModel = PolicyInfoObjModel()
    override fun toString(): String {
        return "PolicyInfoModel(code=$code, msg='$msg', obj=$obj)"
    }


}
