package adapter

/**
 * View side of the presenter contract: screens and dialogs that show a loading state while a
 * presenter's request runs.
 */
interface BaseView {
    /** Shows the loading state; may be called from a background callback. */
    fun showLoading()

    /** Hides the loading state again. */
    fun hideLoading()
}
