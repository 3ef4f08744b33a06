package unnamed

/** Answer of ElfDialogueService.getElfDialogue: the reply's response body, or "" when it failed. */
fun interface ElfDialogueCallback {
    fun onResult(result: String)
}
