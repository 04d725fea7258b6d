package input.mode

/** Gives the value of the current input mode (1 touch, 2 keyboard), as InputModeState keeps it. */
interface ModeValueProvider {
    fun getModeValue(): Int
}
