package com.beldavio.patient.entity.response

/** What the ID-card check answers: the sex ("男"/"女") and age read from the number. */
class IDCardResultEntity {
    var sex: String? = null
    var age: String? = null
}
