/*
 * Wraps a Long key code in an inline value class and exposes named keys built in the companion
 * object by NativeKeyCode.toKeyCode. Between the named constants, init blocks pass many other
 * codes to NativeKeyCode.toKeyCode one at a time or to KeyCodeBatch.convert five at a time. Kotlin
 * runs the companion's property initializers and init blocks once, in the order they are written,
 * when the companion is first initialized. So all of these calls finish before any named key can
 * be read, and moving a constant past an init block changes the call order.
 */
package key

import keybatch.KeyCodeBatch
import keycode.NativeKeyCode

/**
 * Class to hold information about a key on the keyboard.
 */
@JvmInline
value class Key(val keyCode: Long) {

    /**
     * All conversion calls in this object run during its one-time initialization, so an exception
     * in any of them makes the first access to any named key fail.
     */
    companion object {

        // Key codes below are converted without the result being kept.
        init {
            NativeKeyCode.toKeyCode(0)
            NativeKeyCode.toKeyCode(1)
            NativeKeyCode.toKeyCode(2)
            NativeKeyCode.toKeyCode(3)
        }

        /**
         * The back key. Native keycode: KEYCODE_BACK.
         */
        val Back = Key(NativeKeyCode.toKeyCode(4))

        /**
         * Codes go five per KeyCodeBatch.convert call; a code beyond a full group is passed alone
         * to NativeKeyCode.toKeyCode.
         */
        init {
            KeyCodeBatch.convert(259, 260, 261, 262, 263)
            KeyCodeBatch.convert(280, 281, 282, 283, 5)
            NativeKeyCode.toKeyCode(6)
        }

        /**
         * Dpad up (directional pad up). Native keycode: KEYCODE_DPAD_UP.
         */
        val DirectionUp = Key(NativeKeyCode.toKeyCode(19))

        /**
         * Dpad down (directional pad down). Native keycode: KEYCODE_DPAD_DOWN.
         */
        val DirectionDown = Key(NativeKeyCode.toKeyCode(20))

        /**
         * Dpad left (directional pad left). Native keycode: KEYCODE_DPAD_LEFT.
         */
        val DirectionLeft = Key(NativeKeyCode.toKeyCode(21))

        /**
         * Dpad right (directional pad right). Native keycode: KEYCODE_DPAD_RIGHT.
         */
        val DirectionRight = Key(NativeKeyCode.toKeyCode(22))

        /**
         * Dpad center (directional pad center). Native keycode: KEYCODE_DPAD_CENTER.
         */
        val DirectionCenter = Key(NativeKeyCode.toKeyCode(23))

        /**
         * Eleven groups of five and one single code are converted here, between DirectionCenter
         * and Tab.
         */
        init {
            KeyCodeBatch.convert(268, 269, 270, 271, 24)
            KeyCodeBatch.convert(25, 26, 27, 28, 7)
            KeyCodeBatch.convert(8, 9, 10, 11, 12)
            KeyCodeBatch.convert(13, 14, 15, 16, 81)
            KeyCodeBatch.convert(69, 17, 70, 18, 29)
            KeyCodeBatch.convert(30, 31, 32, 33, 34)
            KeyCodeBatch.convert(35, 36, 37, 38, 39)
            KeyCodeBatch.convert(40, 41, 42, 43, 44)
            KeyCodeBatch.convert(45, 46, 47, 48, 49)
            KeyCodeBatch.convert(50, 51, 52, 53, 54)
            KeyCodeBatch.convert(55, 56, 57, 58, 59)
            NativeKeyCode.toKeyCode(60)
        }

        /**
         * The tab key. Native keycode: KEYCODE_TAB.
         */
        val Tab = Key(NativeKeyCode.toKeyCode(61))

        init {
            NativeKeyCode.toKeyCode(62)
            NativeKeyCode.toKeyCode(63)
            NativeKeyCode.toKeyCode(64)
            NativeKeyCode.toKeyCode(65)
        }

        /**
         * The enter key. Native keycode: KEYCODE_ENTER.
         */
        val Enter = Key(NativeKeyCode.toKeyCode(66))

        /**
         * 112 is converted here before Escape is built from 111, so the calls do not follow
         * numeric order.
         */
        init {
            NativeKeyCode.toKeyCode(67)
            NativeKeyCode.toKeyCode(112)
        }

        /**
         * The escape key. Native keycode: KEYCODE_ESCAPE.
         */
        val Escape = Key(NativeKeyCode.toKeyCode(111))

        /**
         * Four codes follow the five groups here, each converted alone.
         */
        init {
            KeyCodeBatch.convert(113, 114, 115, 116, 117)
            KeyCodeBatch.convert(118, 119, 120, 121, 122)
            KeyCodeBatch.convert(123, 124, 277, 278, 279)
            KeyCodeBatch.convert(68, 71, 72, 76, 73)
            KeyCodeBatch.convert(74, 75, 77, 78, 79)
            NativeKeyCode.toKeyCode(80)
            NativeKeyCode.toKeyCode(82)
            NativeKeyCode.toKeyCode(83)
            NativeKeyCode.toKeyCode(84)
        }

        /**
         * The page up key. Native keycode: KEYCODE_PAGE_UP.
         */
        val PageUp = Key(NativeKeyCode.toKeyCode(92))

        /**
         * The page down key. Native keycode: KEYCODE_PAGE_DOWN.
         */
        val PageDown = Key(NativeKeyCode.toKeyCode(93))

        /**
         * Twelve groups cover sixty codes, then three more go singly before NumPadEnter is built.
         */
        init {
            KeyCodeBatch.convert(94, 95, 96, 97, 98)
            KeyCodeBatch.convert(99, 100, 101, 102, 103)
            KeyCodeBatch.convert(104, 105, 106, 107, 108)
            KeyCodeBatch.convert(109, 110, 188, 189, 190)
            KeyCodeBatch.convert(191, 192, 193, 194, 195)
            KeyCodeBatch.convert(196, 197, 198, 199, 200)
            KeyCodeBatch.convert(201, 202, 203, 125, 131)
            KeyCodeBatch.convert(132, 133, 134, 135, 136)
            KeyCodeBatch.convert(137, 138, 139, 140, 141)
            KeyCodeBatch.convert(142, 143, 144, 145, 146)
            KeyCodeBatch.convert(147, 148, 149, 150, 151)
            KeyCodeBatch.convert(152, 153, 154, 155, 156)
            NativeKeyCode.toKeyCode(157)
            NativeKeyCode.toKeyCode(158)
            NativeKeyCode.toKeyCode(159)
        }

        /**
         * The numpad enter key. Native keycode: KEYCODE_NUMPAD_ENTER.
         */
        val NumPadEnter = Key(NativeKeyCode.toKeyCode(160))

        /**
         * This last block runs after every named constant has been built, so its twenty-one groups
         * and one single call end companion initialization.
         */
        init {
            KeyCodeBatch.convert(161, 162, 163, 126, 127)
            KeyCodeBatch.convert(85, 86, 130, 87, 88)
            KeyCodeBatch.convert(89, 90, 128, 222, 129)
            KeyCodeBatch.convert(226, 272, 273, 274, 275)
            KeyCodeBatch.convert(91, 164, 165, 166, 167)
            KeyCodeBatch.convert(168, 169, 170, 171, 172)
            KeyCodeBatch.convert(173, 174, 175, 176, 177)
            KeyCodeBatch.convert(178, 179, 180, 181, 182)
            KeyCodeBatch.convert(183, 184, 185, 186, 187)
            KeyCodeBatch.convert(204, 205, 206, 207, 208)
            KeyCodeBatch.convert(209, 210, 211, 212, 213)
            KeyCodeBatch.convert(214, 215, 216, 217, 218)
            KeyCodeBatch.convert(219, 220, 221, 223, 224)
            KeyCodeBatch.convert(276, 225, 229, 230, 231)
            KeyCodeBatch.convert(232, 233, 234, 235, 236)
            KeyCodeBatch.convert(237, 238, 239, 240, 241)
            KeyCodeBatch.convert(242, 243, 244, 245, 246)
            KeyCodeBatch.convert(247, 248, 249, 250, 251)
            KeyCodeBatch.convert(252, 253, 254, 255, 256)
            KeyCodeBatch.convert(257, 258, 264, 265, 266)
            KeyCodeBatch.convert(267, 284, 285, 286, 287)
            NativeKeyCode.toKeyCode(288)
        }
    }

    /**
     * Prints the raw Long, so a key holding 5 prints Key code: 5 rather than a key name.
     */
    override fun toString() = "Key code: $keyCode"
}
