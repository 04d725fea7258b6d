/*
 * A modal is either Idle or Visible; the view model starts at Idle.
 */
package selvenex

sealed class SelveNexState {
	object Idle : SelveNexState()
	object Visible : SelveNexState()
}
