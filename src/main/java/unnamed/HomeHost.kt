package unnamed

/** The screen hosting the doctor dashboard: opens the patient list (type, tab: 0 all, 1 subscribed). */
interface HomeHost {
    fun openPatientList(type: Int, tab: Int)
}
