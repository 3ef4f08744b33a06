/*
 * Extension properties that write the same size into several sides of a MarginLayoutParams at
 * once, plus shorthand constants for match-parent and wrap-content sizes.
 */
package unnamed

import android.view.ViewGroup
import org.jetbrains.anko.internals.AnkoInternals

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

var ViewGroup.MarginLayoutParams.margin: Int
    /**
     * Error-level deprecation makes any read fail to compile, so each of these three properties
     * can only be assigned.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter")
    get() = AnkoInternals.noGetter()
    set(value) {
        // Only the absolute left, right, top and bottom fields are set; start and end margins stay
        // as they were.
        leftMargin = value
        rightMargin = value
        topMargin = value
        bottomMargin = value
    }

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter")
    get() = AnkoInternals.noGetter()
    set(value) {
        leftMargin = value
        rightMargin = value
    }

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    @Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter")
    get() = AnkoInternals.noGetter()
    set(value) {
        topMargin = value
        bottomMargin = value
    }
