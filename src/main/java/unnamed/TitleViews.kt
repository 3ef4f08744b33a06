package unnamed

import android.app.Activity

/** The web screens' title bar: the default back arrow and title. */
class TitleView(activity: Activity) : DefaultTitleView<Activity>(activity)

/** The drug-list search screen's title bar: the default back arrow and title. */
class SearchTitleView(activity: Activity) : DefaultTitleView<Activity>(activity)
