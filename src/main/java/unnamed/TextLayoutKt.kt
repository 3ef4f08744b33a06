/*
 * Extension helpers that restyle a view for one of two display modes, chosen on each call by
 * comparing SystemConfig.getFontMode() with "1". That value selects one dimension resource and any
 * other value, null included, selects the other. The choice covers text size, fake bold, padding,
 * margins, line spacing and fixed sizes. Every dimension comes from getDimension, already
 * converted to pixels for the display, so helpers apply it as pixels. Nothing is cached: a view
 * keeps what it received until its helper runs again. Each helper returns its receiver so calls
 * can chain, and the margin and size helpers require one specific parent layout params type.
 */
@file:JvmName("TextLayoutKt")

package unnamed

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.beldavio.common.views.click.CRoundTextView
import com.beldavio.mycommon.views.CommonTabScrollLayout
import com.beldavio.mycommon.R as MyCommonResources

/**
 * 自定义字体 [1.是        其他.否]
 */

fun TextView.setTextFontIsFakeBoldText(): TextView {
    // Kotlin's == calls equals on the literal, so a null mode yields false instead of throwing.
    // Only the exact string "1" turns fake bold on; any other value turns it off, clearing bold
    // set earlier.
    paint.isFakeBoldText = "1" == SystemConfig.getFontMode()
    return this
}

/**
 * 自定义字体 [1.否        其他.是]
 */

fun TextView.setTextFontIsFakeBoldTextTwo(): TextView {
    // The test is inverted: fake bold is on for every mode except "1", null included. If both
    // helpers run on one view, the later call wins.
    paint.isFakeBoldText = "1" != SystemConfig.getFontMode()
    return this
}


/**
 * 自定文字大小 8  15
 */

fun TextView.setTextFont8_16(): TextView {
    // getDimension already returns pixels scaled for the display, so the size is passed as
    // COMPLEX_UNIT_PX; passing the same number as sp would scale it a second time. Mode "1" picks
    // base_sp_15, every other mode base_sp_8.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_15))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_8))
    }
    // Returning the receiver lets helpers chain, e.g.
    // view.setTextFont8_16().setTextFontIsFakeBoldText().
    return this
}

/**
 * 自定文字大小 11  17
 */

fun TextView.setTextFont11_18(): TextView {
    // Mode "1" resolves base_sp_17, otherwise base_sp_11. At a scale of 2.0, a 17 sp dimension
    // becomes 34 px, and that pixel value is applied unchanged.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_17))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_11))
    }
    return this
}

/**
 * 自定文字大小 12  15
 */

fun TextView.setTextFont12_15(): TextView {
    // Mode "1" uses base_sp_15; all other modes, null included, use base_sp_12.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_15))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_12))
    }
    return this
}

/**
 * 自定文字大小 12  16
 */

fun TextView.setTextFont12_16(): TextView {
    // Mode "1" uses base_sp_16, otherwise base_sp_12.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_16))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_12))
    }
    return this
}

fun TextView.setTextFont12_17(): TextView {
    // Mode "1" uses base_sp_17, otherwise base_sp_12.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_17))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_12))
    }
    return this
}

/**
 * 自定文字大小 13  15
 */

fun TextView.setTextFont13_15(): TextView {
    // Mode "1" uses base_sp_15, otherwise base_sp_13.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_15))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_13))
    }
    return this
}

fun TextView.setTextFont13_16(): TextView {
    // Mode "1" uses base_sp_16, otherwise base_sp_13.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_16))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_13))
    }
    return this
}

fun TextView.setTextFont13_17(): TextView {
    // Mode "1" uses base_sp_17, otherwise base_sp_13.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_17))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_13))
    }
    return this
}

fun TextView.setTextFont13_18(): TextView {
    // Mode "1" uses base_sp_18, otherwise base_sp_13.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_18))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_13))
    }
    return this
}


fun TextView.setTextFont14_16(): TextView {
    // Mode "1" uses base_sp_16, otherwise base_sp_14.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_16))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_14))
    }
    return this
}

fun TextView.setTextFont14_17(): TextView {
    // Mode "1" uses base_sp_17, otherwise base_sp_14.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_17))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_14))
    }
    return this
}


fun TextView.setTextFont14_18(): TextView {
    // Mode "1" uses base_sp_18, otherwise base_sp_14.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_18))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_14))
    }
    return this
}

fun TextView.setTextFont14_19(): TextView {
    // Mode "1" uses base_sp_19, otherwise base_sp_14.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_19))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_14))
    }
    return this
}

fun TextView.setTextFont15_17(): TextView {
    // Mode "1" uses base_sp_17, otherwise base_sp_15.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_17))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_15))
    }
    return this
}

fun TextView.setTextFont15_18(): TextView {
    // Mode "1" uses base_sp_18, otherwise base_sp_15.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_18))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_15))
    }
    return this
}


fun TextView.setTextFont15_19(): TextView {
    // Mode "1" uses base_sp_19, otherwise base_sp_15.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_19))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_15))
    }
    return this
}


fun TextView.setTextFont15_20(): TextView {
    // Mode "1" uses base_sp_20, otherwise base_sp_15.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_20))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_15))
    }
    return this
}


fun TextView.setTextFont15_21(): TextView {
    // Mode "1" uses base_sp_21, otherwise base_sp_15.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_21))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_15))
    }
    return this
}


fun TextView.setTextFont15_22(): TextView {
    // Mode "1" uses base_sp_22, otherwise base_sp_15.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_22))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_15))
    }
    return this
}


fun TextView.setTextFont16_18(): TextView {
    // Mode "1" uses base_sp_18, otherwise base_sp_16.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_18))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_16))
    }
    return this
}


fun TextView.setTextFont16_19(): TextView {
    // Mode "1" uses base_sp_19, otherwise base_sp_16.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_19))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_16))
    }
    return this
}


fun TextView.setTextFont16_20(): TextView {
    // Mode "1" uses base_sp_20, otherwise base_sp_16.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_20))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_16))
    }
    return this
}

fun TextView.setTextFont16_21(): TextView {
    // Mode "1" uses base_sp_21, otherwise base_sp_16.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_21))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_16))
    }
    return this
}

fun TextView.setTextFont16_22(): TextView {
    // Mode "1" uses base_sp_22, otherwise base_sp_16.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_22))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_16))
    }
    return this
}

fun TextView.setTextFont17_18(): TextView {
    // Mode "1" uses base_sp_18, otherwise base_sp_17.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_18))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_17))
    }
    return this
}

fun TextView.setTextFont17_19(): TextView {
    // Mode "1" uses base_sp_19, otherwise base_sp_17.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_19))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_17))
    }
    return this
}

fun TextView.setTextFont17_20(): TextView {
    // Mode "1" uses base_sp_20, otherwise base_sp_17.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_20))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_17))
    }
    return this
}


fun TextView.setTextFont17_22(): TextView {
    // Mode "1" uses base_sp_22, otherwise base_sp_17.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_22))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_17))
    }
    return this
}


fun CommonTabScrollLayout.setTextFont18_19(): CommonTabScrollLayout {
    // Unlike the TextView helpers, this passes no unit and hands the already converted pixel value
    // to setTextSelectAndUnSelectSize: base_sp_19 in mode "1", base_sp_18 otherwise.
    if ("1" == SystemConfig.getFontMode()) {
        this.setTextSelectAndUnSelectSize(resources.getDimension(MyCommonResources.dimen.base_sp_19))
    } else {
        this.setTextSelectAndUnSelectSize(resources.getDimension(MyCommonResources.dimen.base_sp_18))
    }
    return this
}


fun TextView.setTextFont18_20(): TextView {
    // Mode "1" uses base_sp_20, otherwise base_sp_18.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_20))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_18))
    }
    return this
}


fun TextView.setTextFont17_21(): TextView {
    // Mode "1" uses base_sp_21, otherwise base_sp_17.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_21))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_17))
    }
    return this
}


fun TextView.setTextFont18_22(): TextView {
    // Mode "1" uses base_sp_22, otherwise base_sp_18.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_22))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_18))
    }
    return this
}


fun TextView.setTextFont18_24(): TextView {
    // Mode "1" uses base_sp_24, otherwise base_sp_18.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_24))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_18))
    }
    return this
}

/**
 * 19 大小  20
 */

fun TextView.setTextFont19_20(): TextView {
    // Mode "1" uses base_sp_20, otherwise base_sp_19.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_20))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_19))
    }
    return this
}

/**
 * 19 大小  21
 */

fun TextView.setTextFont19_21(): TextView {
    // Mode "1" uses base_sp_21, otherwise base_sp_19.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_21))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_19))
    }
    return this
}

/**
 * 19 大小  22
 */

fun TextView.setTextFont19_22(): TextView {
    // Mode "1" uses base_sp_22, otherwise base_sp_19.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_22))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_19))
    }
    return this
}

/**
 * 19 大小  23
 */

fun TextView.setTextFont19_23(): TextView {
    // Mode "1" uses base_sp_23, otherwise base_sp_19.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_23))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_19))
    }
    return this
}

/**
 * 20 大小  21
 */

fun TextView.setTextFont20_21(): TextView {
    // Mode "1" uses base_sp_21, otherwise base_sp_20.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_21))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_20))
    }
    return this
}

/**
 * 20 大小  22
 */

fun TextView.setTextFont20_22(): TextView {
    // Mode "1" uses base_sp_22, otherwise base_sp_20.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_22))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_20))
    }
    return this
}

/**
 * 20 大小  24
 */

fun TextView.setTextFont20_24(): TextView {
    // Mode "1" uses base_sp_24, otherwise base_sp_20.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_24))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_20))
    }
    return this
}

/**
 * 20 大小  28
 */

fun TextView.setTextFont20_28(): TextView {
    // Mode "1" uses base_sp_28, otherwise base_sp_20; this pair has the widest gap among the
    // helpers here.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_28))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_20))
    }
    return this
}

/**
 * 21 大小  23
 */

fun TextView.setTextFont21_23(): TextView {
    // Mode "1" uses base_sp_23, otherwise base_sp_21.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_23))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_21))
    }
    return this
}

/**
 * 22 大小  25
 */

fun TextView.setTextFont22_25(): TextView {
    // Mode "1" uses base_sp_25, otherwise base_sp_22.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_25))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_22))
    }
    return this
}

/**
 * 23 大小  25
 */

fun TextView.setTextFont23_25(): TextView {
    // Mode "1" uses base_sp_25, otherwise base_sp_23.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_25))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_23))
    }
    return this
}

/**
 * 24 大小  25
 */

fun TextView.setTextFont24_25(): TextView {
    // Mode "1" uses base_sp_25, otherwise base_sp_24.
    if ("1" == SystemConfig.getFontMode()) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_25))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(MyCommonResources.dimen.base_sp_24))
    }
    return this
}

/**
 * 上下间距  [16 19]
 */

fun LinearLayout.setPaddingTop16_19(): LinearLayout {
    // Left and right padding stay at base_dp_20 in both modes; only top and bottom switch, to
    // base_dp_19 for mode "1" and base_dp_16 otherwise. toInt truncates toward zero, so 19 dp at
    // density 2.75 (52.25 px) becomes 52 px.
    val srcLeft: Float = resources.getDimension(MyCommonResources.dimen.base_dp_16)
    val dst: Float = resources.getDimension(MyCommonResources.dimen.base_dp_20)
    val changePad: Float = resources.getDimension(MyCommonResources.dimen.base_dp_19)
    if ("1" == SystemConfig.getFontMode()) {
        // setPadding overwrites all four sides at once, so padding from XML or an earlier call is
        // replaced, not merged.
        setPadding(dst.toInt(), changePad.toInt(), dst.toInt(), changePad.toInt())
    } else {
        setPadding(dst.toInt(), srcLeft.toInt(), dst.toInt(), srcLeft.toInt())
    }
    return this
}

/**
 * 上下间距  [17 19]
 */

fun CRoundTextView.setPaddingTop17_19(): CRoundTextView {
    // Horizontal padding is forced to 0 in both modes, dropping any the view had. Top and bottom
    // get base_dp_19 in mode "1" and base_dp_17 otherwise.
    val srcLeft: Float = resources.getDimension(MyCommonResources.dimen.base_dp_17)
    val changePad: Float = resources.getDimension(MyCommonResources.dimen.base_dp_19)
    if ("1" == SystemConfig.getFontMode()) {
        setPadding(0, changePad.toInt(), 0, changePad.toInt())
    } else {
        setPadding(0, srcLeft.toInt(), 0, srcLeft.toInt())
    }
    return this
}

/**
 * left间距  [4 6]
 */

fun AppCompatImageView.setPaddingLeft4(): AppCompatImageView {
    // The branches differ in shape, not just amount. Mode "1" pads only the left side, by
    // base_dp_4, and zeroes the rest. Any other mode pads all four sides by base_dp_6.
    val srcLeft: Float = resources.getDimension(MyCommonResources.dimen.base_dp_4)
    val changePad: Float = resources.getDimension(MyCommonResources.dimen.base_dp_6)
    if ("1" == SystemConfig.getFontMode()) {
        setPadding(srcLeft.toInt(), 0, 0, 0)
    } else {
        setPadding(changePad.toInt(), changePad.toInt(), changePad.toInt(), changePad.toInt())
    }
    return this
}

/**
 * left right  [26 15]
 */

fun View.setMargin26_15(): View {
    // Mode "1" sets both horizontal margins to base_dp_15, and other modes to base_dp_26. Top and
    // bottom margins are left untouched.
    val changeLeft: Float = resources.getDimension(MyCommonResources.dimen.base_dp_15)
    val dst: Float = resources.getDimension(MyCommonResources.dimen.base_dp_26)
    // The cast succeeds only with ConstraintLayout params. Null params or any other type throws
    // here, for example when the view sits in a LinearLayout.
    val lp: ConstraintLayout.LayoutParams =
        this.layoutParams as ConstraintLayout.LayoutParams
    if ("1" == SystemConfig.getFontMode()) {
        lp.leftMargin = changeLeft.toInt()
        lp.rightMargin = changeLeft.toInt()
    } else {
        lp.leftMargin = dst.toInt()
        lp.rightMargin = dst.toInt()
    }
    // Setting the params back goes through setLayoutParams, which requests a new layout. Changing
    // the fields alone would not schedule one.
    layoutParams = lp
    return this
}

/**
 * bottom  [15 21]
 */

fun View.setMargin21_15(): View {
    // Only the bottom margin changes: base_dp_21 in mode "1" and base_dp_15 otherwise. The view's
    // params must be RecyclerView.LayoutParams, as an item's root view inside a RecyclerView has;
    // any other type throws at the cast.
    val changeLeft: Float = resources.getDimension(MyCommonResources.dimen.base_dp_15)
    val dst: Float = resources.getDimension(MyCommonResources.dimen.base_dp_21)
    val lp: RecyclerView.LayoutParams =
        this.layoutParams as RecyclerView.LayoutParams
    if ("1" == SystemConfig.getFontMode()) {
        lp.bottomMargin = dst.toInt()
    } else {
        lp.bottomMargin = changeLeft.toInt()
    }
    layoutParams = lp
    return this
}

/**
 * left  [margin 6 1 ]
 */

fun View.setLinLeftMargin6_1(): View {
    // This requires a LinearLayout parent's params. Mode "1" shrinks the left margin to base_dp_1,
    // and any other mode uses base_dp_6.
    val srcLeft: Float = resources.getDimension(MyCommonResources.dimen.base_dp_6)
    val changePad: Float = resources.getDimension(MyCommonResources.dimen.base_dp_1)
    val lp: LinearLayout.LayoutParams =
        this.layoutParams as LinearLayout.LayoutParams
    if ("1" == SystemConfig.getFontMode()) {
        lp.leftMargin = changePad.toInt()
    } else {
        lp.leftMargin = srcLeft.toInt()
    }
    layoutParams = lp
    return this
}

/**
 * left  [margin 0 3 ]
 */

fun View.setLinLeftMargin3_0(): View {
    // Mode "1" removes the left margin with a literal 0 rather than a resource, and other modes
    // use base_dp_3. The params must be LinearLayout.LayoutParams, or the cast throws.
    val srcLeft: Float = resources.getDimension(MyCommonResources.dimen.base_dp_3)
    val lp: LinearLayout.LayoutParams =
        this.layoutParams as LinearLayout.LayoutParams
    if ("1" == SystemConfig.getFontMode()) {
        lp.leftMargin = 0
    } else {
        lp.leftMargin = srcLeft.toInt()
    }
    layoutParams = lp
    return this
}


/**
 * left  [margin 1 2 ]
 */

fun View.setCorTopMargin2_1(): View {
    // Only leftMargin is changed, on ConstraintLayout params: base_dp_1 in mode "1" and base_dp_2
    // otherwise.
    val srcLeft: Float = resources.getDimension(MyCommonResources.dimen.base_dp_2)
    val changePad: Float = resources.getDimension(MyCommonResources.dimen.base_dp_1)
    val lp: ConstraintLayout.LayoutParams =
        this.layoutParams as ConstraintLayout.LayoutParams
    if ("1" == SystemConfig.getFontMode()) {
        lp.leftMargin = changePad.toInt()
    } else {
        lp.leftMargin = srcLeft.toInt()
    }
    layoutParams = lp
    return this
}

/**
 * 行间距  [9 3 ]
 */

fun TextView.setLineSpace10_3(): TextView {
    // setLineSpacing adds its first argument, in pixels, to each line, while the multiplier 1f
    // keeps the font's own line height. Mode "1" adds base_dp_9 and other modes add base_dp_3.
    // This replaces any lineSpacingExtra from XML.
    val srcLeft: Float = resources.getDimension(MyCommonResources.dimen.base_dp_9)
    val dst: Float = resources.getDimension(MyCommonResources.dimen.base_dp_3)
    if ("1" == SystemConfig.getFontMode()) {
        setLineSpacing(srcLeft, 1f)
    } else {
        setLineSpacing(dst, 1f)
    }
    return this
}

/**
 * 行间距  [12 5 ]
 */

fun TextView.setLineSpace12_5(): TextView {
    // This follows the same rule with base_dp_12 for mode "1" and base_dp_5 otherwise. At density
    // 2.0 that is 24 px versus 10 px of extra space per line.
    val srcLeft: Float = resources.getDimension(MyCommonResources.dimen.base_dp_12)
    val dst: Float = resources.getDimension(MyCommonResources.dimen.base_dp_5)
    if ("1" == SystemConfig.getFontMode()) {
        setLineSpacing(srcLeft, 1f)
    } else {
        setLineSpacing(dst, 1f)
    }
    return this
}

/**
 * Width  [21 25 ]
 */

fun View.setWidth21_25(): View {
    // Width and height receive the same value, keeping the view square: base_dp_25 in mode "1" and
    // base_dp_21 otherwise. Fixed pixel sizes replace any match-constraint or wrap-content setting
    // the params held.
    val srcLeft: Float = resources.getDimension(MyCommonResources.dimen.base_dp_21)
    val dst: Float = resources.getDimension(MyCommonResources.dimen.base_dp_25)
    val lp: ConstraintLayout.LayoutParams =
        this.layoutParams as ConstraintLayout.LayoutParams
    if ("1" == SystemConfig.getFontMode()) {
        lp.width = dst.toInt()
        lp.height = dst.toInt()
    } else {
        lp.width = srcLeft.toInt()
        lp.height = srcLeft.toInt()
    }
    layoutParams = lp
    return this
}

/**
 * Width  [22 26 ]
 */

fun View.setWidth22_26(): View {
    // The view stays square here too: base_dp_26 on both axes in mode "1" and base_dp_22
    // otherwise. The params must be ConstraintLayout.LayoutParams.
    val srcLeft: Float = resources.getDimension(MyCommonResources.dimen.base_dp_22)
    val dst: Float = resources.getDimension(MyCommonResources.dimen.base_dp_26)
    val lp: ConstraintLayout.LayoutParams =
        this.layoutParams as ConstraintLayout.LayoutParams
    if ("1" == SystemConfig.getFontMode()) {
        lp.width = dst.toInt()
        lp.height = dst.toInt()
    } else {
        lp.width = srcLeft.toInt()
        lp.height = srcLeft.toInt()
    }
    layoutParams = lp
    return this
}

/**
 * Width  [59 86]  height  [27 37]
 */

fun View.setBtnWidth59_86(): View {
    // Width and height switch together. Mode "1" gives base_dp_86 by base_dp_37, and other modes
    // give base_dp_59 by base_dp_27. Each value is truncated to whole pixels by toInt.
    val srcLeft: Float = resources.getDimension(MyCommonResources.dimen.base_dp_59)
    val dstLeft: Float = resources.getDimension(MyCommonResources.dimen.base_dp_27)
    val dst: Float = resources.getDimension(MyCommonResources.dimen.base_dp_86)
    val changePad: Float = resources.getDimension(MyCommonResources.dimen.base_dp_37)
    val lp: ConstraintLayout.LayoutParams =
        this.layoutParams as ConstraintLayout.LayoutParams
    if ("1" == SystemConfig.getFontMode()) {
        lp.width = dst.toInt()
        lp.height = changePad.toInt()
    } else {
        lp.width = srcLeft.toInt()
        lp.height = dstLeft.toInt()
    }
    layoutParams = lp
    return this
}

/**
 * height  [15 10 ]
 */

fun View.setCorHeight15_10(): View {
    // Only the height changes, and it is smaller in mode "1": base_dp_10 there and base_dp_15
    // otherwise. Width, margins and constraints keep their current values.
    val srcLeft: Float = resources.getDimension(MyCommonResources.dimen.base_dp_15)
    val changePad: Float = resources.getDimension(MyCommonResources.dimen.base_dp_10)
    val lp: ConstraintLayout.LayoutParams =
        this.layoutParams as ConstraintLayout.LayoutParams
    if ("1" == SystemConfig.getFontMode()) {
        lp.height = changePad.toInt()
    } else {
        lp.height = srcLeft.toInt()
    }
    layoutParams = lp
    return this
}
