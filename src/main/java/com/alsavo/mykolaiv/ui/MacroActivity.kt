package com.alsavo.mykolaiv.ui

/**
 * Holds only NavValues, the type the NavMap typealias (utils/Typealias_HelperKt.kt) names.
 */
class MacroActivity {

    /**
     * Empty class, used only as a type.
     */
    class NavValues
}
