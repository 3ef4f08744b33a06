// Stand-in for Anko (org.jetbrains.anko), which no registry here serves: only the members this app calls.
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView

private fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

/** Write-only: sets the background colour from a colour resource. */
var View.backgroundColorResource: Int
    get() = noGetter()
    set(colorId) = setBackgroundColor(context.getColor(colorId))

/** Write-only: sets the image from a drawable resource. */
var ImageView.imageResource: Int
    get() = noGetter()
    set(resId) = setImageResource(resId)

/** Write-only: sets the text colour from a colour resource. */
var TextView.textColorResource: Int
    get() = noGetter()
    set(colorId) = setTextColor(context.getColor(colorId))
