package unnamed

/** Told which item of a list was clicked. */
interface ClickInterfaces {
    fun onClick(position: Int)
}
