package com.beldavio.mine.entity.response

/** Registration data of this app version (about-us screen). */
class AboutUsEntity(
    var producedTime: String = "",
    var effectiveDate: String = "",
    var issueVersion: String = "",
    var intactVersion: String = "",
    var serialNumber: String = ""
)
