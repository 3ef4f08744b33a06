package unnamed;

import android.view.View;

public class ViewBackgrounds {
    /** Sets a colour or drawable resource as the view's background. */
    public static void setBackground(View view, int resId) {
        view.setBackgroundResource(resId);
    }
}
