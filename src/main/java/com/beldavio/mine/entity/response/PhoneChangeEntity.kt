package com.beldavio.mine.entity.response

/** Answer to a phone change: the new session token. */
class PhoneChangeEntity(var token: String = "")
