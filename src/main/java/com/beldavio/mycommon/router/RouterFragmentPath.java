/*
 * Collects ARouter paths for fragments, built the same way as RouterActivityPath: one private
 * prefix per nested class plus a name, so Home.PAGER_HOME is '/home/HomeFragment'. Several
 * prefixes repeat those of RouterActivityPath, which puts fragment and activity routes in shared
 * groups.
 */
package com.beldavio.mycommon.router;

public class RouterFragmentPath {

    //聊天在线
    public static class Chat{
        private static final String CHAT = "/chat/" ;
        public static final String PAGER_OFFICE = CHAT + "OfficeFragment"; // 办公页面
    }
    //广场
    public static class Plaza{
        private static final String PLAZA = "/plaza/" ;
        /**
         * Equal to RouterActivityPath.Plaza.PAGER_MINDPLAZA, '/plaza/MindPlazaFragment'.
         */
        public static final String PAGER_MINDPLAZA = PLAZA + "MindPlazaFragment";
        public static final String PAGER_CIRCLEOFFRIENDS = PLAZA + "CircleOfFriendsFragment";
        public static final String PAGER_MINDSQUARE = PLAZA + "MindSquareFragment";
    }
    //生活
    public static class Life{
        private static final String LIFE = "/life/" ;
        public static final String PAGER_QUALITYLIFE = LIFE + "QualityLifeFragment";
        public static final String PAGER_ADVERSEREACTIONS = LIFE + "AdverseReactionsFragment"; // 系统药物
    }
    //患者
    public static class Patient{
        private static final String PATIENT = "/patient/" ;
    }

    //home
    public static class Home{
        private static final String HOME = "/home/" ;
        public static final String PAGER_HOME = HOME + "HomeFragment";
    }
    //Mine
    public static class Mine{
        private static final String MINE = "/mine/" ;
        public static final String PAGER_MYHOME = MINE+"MyHomeFragment";
    }

    public static class Web{
        /**
         * In the expressions below, Web names this field rather than the enclosing class, since
         * Java prefers a variable over a type when a simple name could mean either.
         */
        private static final String Web = "/web/" ;
        /**
         * Fragment形式的web容器
         */
        public static final String PAGER_BRIDGE = Web + "JsbridgeWebFragment";
    }
}
