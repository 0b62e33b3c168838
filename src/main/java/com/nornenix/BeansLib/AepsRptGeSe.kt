/*
 * Plain holder of one report row's fields. All are nullable strings filled straight from the
 * reply, including amounts and balances, which are kept as text.
 */
package com.nornenix.BeansLib

/**
 * One AePS or micro-ATM report row, as listed by AdapterAepsRpt. For micro-ATM rows aadharno
 * holds the card number.
 */
class AepsRptGeSe {
    var trnId: String? = null
    var trntype: String? = null
    var trndate: String? = null
    var firmnm: String? = null
    var banknm: String? = null
    var mobno: String? = null
    var aadharno: String? = null
    var bref: String? = null
    var amt: String? = null
    var ccf: String? = null
    var abl: String? = null
    var statustext: String? = null
}
