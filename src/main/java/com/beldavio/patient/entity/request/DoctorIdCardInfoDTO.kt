package com.beldavio.patient.entity.request

/** Name and ID number sent to the ID-card check. */
class DoctorIdCardInfoDTO(val name: String, val idCard: String)
