package state

/**
 * A customer's login indicators, as the customer service answers them.
 */
interface CustomerLogin
