/*
 * Final subclass of androidx.recyclerview.widget.q_2.e_2 that adds nothing, so it behaves exactly
 * like its superclass.
 */
package torrinor.flow;

public final class ItemAnimatorStub extends androidx.recyclerview.widget.q_2.e_2 {
}
