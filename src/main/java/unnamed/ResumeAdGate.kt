package unnamed

/** Set when a screen is left with the resume interstitial armed; the next resumed screen shows it. */
class ResumeAdGate private constructor() {
    private var pending = false

    fun isPending(): Boolean = pending

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    companion object {
        val instance: ResumeAdGate by lazy { ResumeAdGate() }
    }
}
