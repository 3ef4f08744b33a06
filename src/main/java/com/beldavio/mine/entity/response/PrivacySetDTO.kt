package com.beldavio.mine.entity.response

/** Whether my posts are public. */
class PrivacySetDTO(var bbsOpen: Boolean = false)
