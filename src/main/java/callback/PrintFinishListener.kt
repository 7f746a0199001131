/*
 * Implemented by whatever code must act when a reply's printing ends.
 */
package callback

/**
 * Told when a streamed AI reply has been printed completely.
 */
interface PrintFinishListener {
    fun onPrintFinished()
}
