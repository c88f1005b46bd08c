/*
 * Exposes a single flag telling whether a dialog is currently shown.
 */
package app.state

/**
 * A dialog state that is either shown or hidden.
 */
interface ShowableState {
    val isShow: Boolean
}
