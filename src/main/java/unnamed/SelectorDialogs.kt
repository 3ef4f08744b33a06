/*
 * Both extension helpers pass their arguments to Context.showSelectorDialog, using the holder's
 * context or the fragment's activity as the target. That function builds a dialog with the
 * supplied factory, sets the optional title, attaches the items with their click handler and shows
 * it at once.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.app.Fragment

inline fun <D: DialogInterface> ContextHolder<*>.selectDialog(
        noinline factory: (Context) -> DialogBuilder<D>,
        title: CharSequence? = null,
        items: List<CharSequence>,
        noinline onClick: (DialogInterface, CharSequence, Int) -> kotlin.Unit
) {
    context.showSelectorDialog(factory, title, items, onClick)
}

@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
inline fun <D: DialogInterface> Fragment.selectFragmentDialog(
        noinline factory: (Context) -> DialogBuilder<D>,
        title: CharSequence? = null,
        items: List<CharSequence>,
        noinline onClick: (DialogInterface, CharSequence, Int) -> kotlin.Unit
) {
    activity.showSelectorDialog(factory, title, items, onClick)
}

fun <D: DialogInterface> Context.showSelectorDialog(
        factory: (Context) -> DialogBuilder<D>,
        title: CharSequence? = null,
        items: List<CharSequence>,
        onClick: (DialogInterface, CharSequence, Int) -> kotlin.Unit
) {
    // The factory receives this Context, so the caller chooses the concrete builder; a null title
    // leaves the builder's default untouched.
    val builder = factory(this)
    if (title != null) {
        builder.setTitle(title)
    }
    builder.items(items, onClick)
    builder.show()
}
