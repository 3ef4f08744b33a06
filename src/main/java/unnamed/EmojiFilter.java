/*
 * Works through the inserted range one char at a time, so each half of a surrogate pair is dropped
 * on its own.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/** Input filter that drops emoji: surrogate pairs and the other-symbol characters. */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                dropped = true;
            } else {
                kept.append(c);
            }
        }
        // Returning null tells InputFilter to accept the source unchanged. When something was
        // dropped, a plain String is returned instead, which carries no spans.
        return dropped ? kept.toString() : null;
    }
}
