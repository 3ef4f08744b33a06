package unnamed

/** Masks the middle four digits of a phone number (138****0000). */
object PhoneMasker {
    fun maskPhone(phone: String?): String {
        if (phone == null || phone.length < 11) return phone ?: ""
        return phone.substring(0, 3) + "****" + phone.substring(7)
    }
}
