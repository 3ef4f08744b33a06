package unnamed

/** The picker's look (the WeChat-style one). */
class WeChatPresenter
