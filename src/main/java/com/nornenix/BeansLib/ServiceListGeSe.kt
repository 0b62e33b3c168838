/*
 * Plain holder with two uses. The first group of fields describes a service and its ubFlag (1
 * marks the utility kind), and the second describes a report transaction. Each use fills only its
 * own group.
 */
package com.nornenix.BeansLib

/**
 * A NovityPay service (cached by NPDatabaseHelper) or, for the other-utility report, one
 * transaction of such a service.
 */
class ServiceListGeSe {
    var serviceTypeId: String? = null
    var servicetypeName: String? = null
    var serviceId: String? = null
    var serviceName: String? = null
    var smsCode: String? = null
    var servicetype: String? = null
    var oprID: String? = null
    var servicemode: String? = null
    var ubFlag: Int = 0
    var remarks: String? = null

    var trnId: String? = null
    var trndate: String? = null
    var cumob: String? = null
    var amt: String? = null
    var stmsg: String? = null
}
