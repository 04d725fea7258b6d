/*
 * Wraps a single Long key value in a class with value equality, and keeps named Long constants for
 * some keys in a companion object. The constants are set once, when the companion is initialized,
 * by calling NativeKeyMapping.keyOf with integer codes and keeping the returned Long for the named
 * keys. Instances compare and hash by keyCode alone. The companion's equals(a, b) compares two raw
 * Long values the same way, so the constants can be compared without wrapping them.
 */
package keyinput

import keymapping.NativeKeyMapping

/**
 * Represents a key code in the system.
 */
class KeyCode(val keyCode: Long) {
    /**
     * Every constant is a val assigned in init, so it is read-only afterwards. Reading any one of
     * them runs the whole init block, including every call in it.
     */
    companion object {
        /**
         * Back key.
         */
        val BACK: Long

        /**
         * Up key.
         */
        val DPAD_UP: Long
        /**
         * Down key.
         */
        val DPAD_DOWN: Long
        /**
         * Left key.
         */
        val DPAD_LEFT: Long
        /**
         * Right key.
         */
        val DPAD_RIGHT: Long
        /**
         * DPAD Center.
         */
        val DPAD_CENTER: Long

        /**
         * Holds the Long returned by keyOf(61).
         */
        val TAB: Long
        /**
         * Enter key.
         */
        val ENTER: Long
        /**
         * Assigned from keyOf(111).
         */
        val ESCAPE: Long
        /**
         * PAGE_UP and PAGE_DOWN come from keyOf(92) and keyOf(93).
         */
        val PAGE_UP: Long
        val PAGE_DOWN: Long
        /**
         * Assigned from keyOf(160).
         */
        val NUMPAD_ENTER: Long

        // Native key codes are mapped in order; only some of them are kept as named constants
        init {
            // Calls whose result is not stored still run, so keyOf is invoked for every listed
            // code even though only the named ones are kept.
            NativeKeyMapping.keyOf(0)
            NativeKeyMapping.keyOf(1)
            NativeKeyMapping.keyOf(2)
            NativeKeyMapping.keyOf(3)
            // A named constant stores the Long returned by keyOf, not the integer passed in, so
            // BACK is whatever keyOf(4) returns and need not equal 4L.
            BACK = NativeKeyMapping.keyOf(4)
            // Each c_2.n call takes five codes and runs in place between the keyOf calls, so
            // moving one changes the overall call order.
            androidx.appcompat.widget.c_2.n(259, 260, 261, 262, 263)
            androidx.appcompat.widget.c_2.n(280, 281, 282, 283, 5)
            NativeKeyMapping.keyOf(6)
            // The four direction constants and DPAD_CENTER come from the consecutive codes 19
            // through 23.
            DPAD_UP = NativeKeyMapping.keyOf(19)
            DPAD_DOWN = NativeKeyMapping.keyOf(20)
            DPAD_LEFT = NativeKeyMapping.keyOf(21)
            DPAD_RIGHT = NativeKeyMapping.keyOf(22)
            DPAD_CENTER = NativeKeyMapping.keyOf(23)
            androidx.appcompat.widget.c_2.n(268, 269, 270, 271, 24)
            androidx.appcompat.widget.c_2.n(25, 26, 27, 28, 7)
            androidx.appcompat.widget.c_2.n(8, 9, 10, 11, 12)
            androidx.appcompat.widget.c_2.n(13, 14, 15, 16, 81)
            androidx.appcompat.widget.c_2.n(69, 17, 70, 18, 29)
            androidx.appcompat.widget.c_2.n(30, 31, 32, 33, 34)
            androidx.appcompat.widget.c_2.n(35, 36, 37, 38, 39)
            androidx.appcompat.widget.c_2.n(40, 41, 42, 43, 44)
            androidx.appcompat.widget.c_2.n(45, 46, 47, 48, 49)
            androidx.appcompat.widget.c_2.n(50, 51, 52, 53, 54)
            androidx.appcompat.widget.c_2.n(55, 56, 57, 58, 59)
            NativeKeyMapping.keyOf(60)
            TAB = NativeKeyMapping.keyOf(61)
            NativeKeyMapping.keyOf(62)
            NativeKeyMapping.keyOf(63)
            NativeKeyMapping.keyOf(64)
            NativeKeyMapping.keyOf(65)
            ENTER = NativeKeyMapping.keyOf(66)
            NativeKeyMapping.keyOf(67)
            // Code 112 is passed before 111, so the calls follow this listed order rather than
            // ascending codes.
            NativeKeyMapping.keyOf(112)
            ESCAPE = NativeKeyMapping.keyOf(111)
            androidx.appcompat.widget.c_2.n(113, 114, 115, 116, 117)
            androidx.appcompat.widget.c_2.n(118, 119, 120, 121, 122)
            androidx.appcompat.widget.c_2.n(123, 124, 277, 278, 279)
            androidx.appcompat.widget.c_2.n(68, 71, 72, 76, 73)
            androidx.appcompat.widget.c_2.n(74, 75, 77, 78, 79)
            NativeKeyMapping.keyOf(80)
            NativeKeyMapping.keyOf(82)
            NativeKeyMapping.keyOf(83)
            NativeKeyMapping.keyOf(84)
            PAGE_UP = NativeKeyMapping.keyOf(92)
            PAGE_DOWN = NativeKeyMapping.keyOf(93)
            androidx.appcompat.widget.c_2.n(94, 95, 96, 97, 98)
            androidx.appcompat.widget.c_2.n(99, 100, 101, 102, 103)
            androidx.appcompat.widget.c_2.n(104, 105, 106, 107, 108)
            androidx.appcompat.widget.c_2.n(109, 110, 188, 189, 190)
            androidx.appcompat.widget.c_2.n(191, 192, 193, 194, 195)
            androidx.appcompat.widget.c_2.n(196, 197, 198, 199, 200)
            androidx.appcompat.widget.c_2.n(201, 202, 203, 125, 131)
            androidx.appcompat.widget.c_2.n(132, 133, 134, 135, 136)
            androidx.appcompat.widget.c_2.n(137, 138, 139, 140, 141)
            androidx.appcompat.widget.c_2.n(142, 143, 144, 145, 146)
            androidx.appcompat.widget.c_2.n(147, 148, 149, 150, 151)
            androidx.appcompat.widget.c_2.n(152, 153, 154, 155, 156)
            // Codes 157 through 160 go straight to keyOf, and only 160 is kept, as NUMPAD_ENTER.
            NativeKeyMapping.keyOf(157)
            NativeKeyMapping.keyOf(158)
            NativeKeyMapping.keyOf(159)
            NUMPAD_ENTER = NativeKeyMapping.keyOf(160)
            androidx.appcompat.widget.c_2.n(161, 162, 163, 126, 127)
            androidx.appcompat.widget.c_2.n(85, 86, 130, 87, 88)
            androidx.appcompat.widget.c_2.n(89, 90, 128, 222, 129)
            androidx.appcompat.widget.c_2.n(226, 272, 273, 274, 275)
            androidx.appcompat.widget.c_2.n(91, 164, 165, 166, 167)
            androidx.appcompat.widget.c_2.n(168, 169, 170, 171, 172)
            androidx.appcompat.widget.c_2.n(173, 174, 175, 176, 177)
            androidx.appcompat.widget.c_2.n(178, 179, 180, 181, 182)
            androidx.appcompat.widget.c_2.n(183, 184, 185, 186, 187)
            androidx.appcompat.widget.c_2.n(204, 205, 206, 207, 208)
            androidx.appcompat.widget.c_2.n(209, 210, 211, 212, 213)
            androidx.appcompat.widget.c_2.n(214, 215, 216, 217, 218)
            androidx.appcompat.widget.c_2.n(219, 220, 221, 223, 224)
            androidx.appcompat.widget.c_2.n(276, 225, 229, 230, 231)
            androidx.appcompat.widget.c_2.n(232, 233, 234, 235, 236)
            androidx.appcompat.widget.c_2.n(237, 238, 239, 240, 241)
            androidx.appcompat.widget.c_2.n(242, 243, 244, 245, 246)
            androidx.appcompat.widget.c_2.n(247, 248, 249, 250, 251)
            androidx.appcompat.widget.c_2.n(252, 253, 254, 255, 256)
            androidx.appcompat.widget.c_2.n(257, 258, 264, 265, 266)
            androidx.appcompat.widget.c_2.n(267, 284, 285, 286, 287)
            // A new constant needs a val above and an assignment in this block, because a val
            // without an initializer must be set exactly once in init.
            NativeKeyMapping.keyOf(288)
        }

        /**
         * Compares two raw Long codes without building KeyCode instances; for example,
         * equals(ENTER, ENTER) is true.
         */
        fun equals(a: Long, b: Long): Boolean {
            return a == b
        }
    }

    /**
     * Two instances are equal exactly when their keyCode values match, so KeyCode(66) ==
     * KeyCode(66) is true even for different objects.
     */
    override fun equals(other: Any?): Boolean {
        return other is KeyCode && keyCode == other.keyCode
    }

    /**
     * Hashes on keyCode alone, matching equals, so equal instances collide correctly as map keys
     * and set members.
     */
    override fun hashCode(): Int {
        return keyCode.hashCode()
    }

    /**
     * Produces text such as "Key code: 66".
     */
    override fun toString(): String {
        return "Key code: $keyCode"
    }
}
