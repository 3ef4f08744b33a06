/*
 * Collects ARouter page paths for activities as string constants, grouped by feature in nested
 * static classes. Each nested class builds its values from one private prefix, so every path has
 * the form '/segment/Name'; for example, Login.PAGER_LOGIN is '/login/LoginActivity'. The values
 * are compile-time constants, so they can be used in annotations and are copied into each class
 * that reads them, and changing one means recompiling those users. LoginInterceptor compares
 * navigation paths with Main.PAGER_LOW_BATTERY, Main.PAGER_HOMEMAIN and Web.PAGER_WEB_JSBRIDGE
 * using equals, so those three strings decide its behaviour.
 */
package com.beldavio.mycommon.router;

/**
 * Holds no state; every member is a static nested class of constants.
 */
public class RouterActivityPath {

    //登陆
    public static class Login{
        /**
         * The prefix sets the first path segment, which ARouter uses as the route group by
         * default; keeping it identical across a class keeps its pages in one group.
         */
        private static final String LOGIN = "/login/" ;
        public static final String PAGER_LOGIN = LOGIN + "LoginActivity";
        /**
         * Shares its last segment with Plaza.PAGER_PICTUREVIEW, but the different prefix makes the
         * two full paths distinct: '/login/PictureViewActivity' versus
         * '/plaza/PictureViewActivity'.
         */
        public static final String PAGER_PICTUREVIEW = LOGIN + "PictureViewActivity";
        public static final String PAGER_AGREEMENT = LOGIN + "AgreementActivity";

        /**
         * 输入邀请码
         */
        public static final String PAGER_INVITE_CODE = LOGIN + "InviteCodeActivity";
    }

    //广场
    public static class Plaza{
        private static final String PLAZA = "/plaza/" ;
        /**
         * This value is '/plaza/MindPlazaFragment', the same string as
         * RouterFragmentPath.Plaza.PAGER_MINDPLAZA, so both name one route.
         */
        public static final String PAGER_MINDPLAZA = PLAZA + "MindPlazaFragment"; // 心理广场碎片
        public static final String PAGER_PLAZADETAIL = PLAZA + "PlazaDetailActivity";
        public static final String PAGER_PICTUREVIEW = PLAZA + "PictureViewActivity";
        public static final String PAGER_MINDSQUARE = PLAZA + "MindSquareActivity";
        public static final String PAGER_POST = PLAZA + "PostActivity";
        public static final String PAGER_APPLYTEMPLATE = PLAZA + "ApplyTemplateActivity";
        public static final String PAGER_OTHERUSERS = PLAZA + "OtherUsersActivity";
    }

    //聊天在线
    public static class Chat{
        /**
         * The '/chat/' segment is also used by RouterFragmentPath.Chat, so activity and fragment
         * routes here fall in the same group.
         */
        private static final String CHAT = "/chat/" ;
        public static final String PAGER_MSGTEST = CHAT + "PushMsgTestActivity";
    }


    //生活
    public static class Life{
        /**
         * Values are built by plain concatenation with no separator added, so the prefix must end
         * in '/'; PAGER_QUALITYLIFE becomes '/life/QualityLifeActivity'.
         */
        private static final String LIFE = "/life/" ;
        public static final String PAGER_REALMLIFE = LIFE + "RealmLifeActivity";
        public static final String PAGER_QUALITYLIFEGUIDE = LIFE + "QualityLifeGuideActivity";
        public static final String PAGER_QUALITYLIFE = LIFE + "QualityLifeActivity";
        public static final String PAGER_QUALITYLIFEINTRODUCE = LIFE + "QualityLifeIntroduceActivity";
        public static final String PAGER_QUALITYLIFELIST = LIFE + "QualityLifeListActivity";
        public static final String PAGER_QUALITYLIFEANSWER = LIFE + "QualityLifeAnswerActivity";
        public static final String PAGER_QUALITYLIFERESULT = LIFE + "QualityLifeResultActivity";
        public static final String PAGER_QUALITYLIFERESULTCHART = LIFE + "QualityLifeResultChartActivity";
        /**
         * A trailing N or _NEW makes a separate string: this is
         * '/life/QualityLifeResultNActivity', while PAGER_QUALITYLIFERESULT is
         * '/life/QualityLifeResultActivity'.
         */
        public static final String PAGER_QUALITYLIFERESULT_NEW = LIFE + "QualityLifeResultNActivity"; // 诊断建议那页新版
        public static final String PAGER_ADVERSEREACTIONSLIST = LIFE + "AdverseReactionsListActivity";
        public static final String PAGER_ANSWERQUESTION = LIFE + "AnswerQuestionActivity";
        public static final String PAGER_SELFASSESSMENTRESULT = LIFE + "SelfAssessmentResultActivity";
        public static final String PAGER_SELFASSESSMENTRESULTN = LIFE + "SelfAssessmentResultNActivity";
        public static final String PAGER_SELFASSESSMENTRESULTS = LIFE + "SelfAssessmentResultsActivity";
        public static final String PAGER_SELFASSESSMENTRESULTSDETAIL = LIFE + "SelfAssessmentResultsDetailActivity";

        public static final String PAGER_ADVERSEREACTIONS = LIFE + "AdverseReactionsActivity"; // 量表调查

        public static final String PAGER_HISTORYRECORD = LIFE + "HistoryRecordActivity";//历史记录
    }

    //首页
    public static class Home{
        /**
         * Home exposes one activity path, '/home/InvitePatientActivity'; RouterFragmentPath.Home
         * uses the same '/home/' segment.
         */
        private static final String HOME = "/home/" ;
        public static final String PAGER_INVITEPATIENT = HOME + "InvitePatientActivity";
    }

    // 启动
    public static class Main{
        /**
         * Main declares 'public final static' where other classes write 'public static final';
         * Java treats the two orders identically.
         */
        private static final String MAIN = "/main/" ;
        public final static String PAGER_GUIDE = MAIN +"GuideActivity";
        public final static String PAGER_MAIN = MAIN +"MainActivity";
        /**
         * LoginInterceptor saves the navigation destination class when a route's path equals this
         * value, '/main/HomeMainActivity'.
         */
        public final static String PAGER_HOMEMAIN = MAIN +"HomeMainActivity";
        public final static String PAGER_SPASH = MAIN +"SplashActivity";
        public final static String PAGER_CHOOSEHOSPITAL = MAIN +"ChooseHospitalActivity";
        public final static String PAGER_PROTOCOL = MAIN +"ProtocolActivity";
        public final static String PAGER_UPDATE = MAIN +"UpdateActivity";
        public final static String PAGER_FORBID = MAIN +"ForbidActivity";
        /**
         * While AppStateManager reports low battery, LoginInterceptor lets through only a path
         * equal to this one, '/main/LowBatteryActivity'.
         */
        public final static String PAGER_LOW_BATTERY = MAIN +"LowBatteryActivity";
    }
    // 个人中心的,点击头像
    public static class Mine{
        /**
         * Mine keeps every path under '/mine/'; for example, PAGER_SETTING is
         * '/mine/SettingActivity'.
         */
        private static final String MINE = "/mine/" ;
        public static final String PAGER_MYHOME = MINE+"MyHomeActivity";
        public static final String PAGER_SETTING = MINE+"SettingActivity";
        public static final String PAGER_MYQRCODE = MINE+"MyQRCodeActivity";
        public static final String PAGER_NICKNAME = MINE+"NickNameActivity";
        public static final String PAGER_PAYATTENTIONTO = MINE+"PayAttentionToActivity";
        public static final String PAGER_FAN = MINE+"FanActivity";
        public static final String PAGER_NOTICE = MINE+"NoticeActivity";
        public static final String PAGER_ORDER = MINE+"OrderActivity";
        public static final String PAGER_ABOUTUS = MINE+"AboutUsActivity";
        public static final String PAGER_ME_PUBLISH = MINE+"MePublishActivity";

        /**
         * 隐私设置
         */
        public static final String PAGER_PRIVACYSETTING = MINE+"PrivacySettingActivity";

        /**
         * 账号与安全
         */
        public static final String PAGER_ACCOUNT_SECURITY = MINE+"AccountSecurityActivity";

        /**
         * 账号设置
         */
        public static final String PAGER_ACCOUNTSETTINGS = MINE+"AccountSettingsActivity";

        /**
         * 服务设置
         */
        public static final String PAGER_SERVICESET = MINE+"ServiceSetActivity";

        /**
         * 模式切换
         */
        public static final String PAGER_MODESWITCHING = MINE+"ModeSwitchingActivity";

        /**
         * 修改手机号
         */
        public static final String PAGER_MODIFYPHONE = MINE+"ModifyPhoneActivity";
        public static final String PAGER_MODIFYPHONECODE = MINE+"ModifyPhoneCodeActivity";

        /**
         * 注销账号
         */
        public static final String PAGER_ACCOUNT_LOGOUT_CODE = MINE+"AccountLogoutCodeActivity";

        /**
         * 人工服务邀请认证
         */
        public static final String PAGER_INVITE_CERTIFICATIONSTATUS = MINE+"InviteCertificationStatusActivity";
        /**
         * 消息详情列表
         */
        public static final String PAGER_MSG_DETAILS = MINE+"MsgDetailsActivity";

        /**
         * 消息提醒
         */
        public static final String PAGER_MSG_NOTICE_SETTING = MINE+"MsgNoticeSetActivity";

        /**
         * 测试
         */
        public static final String PAGER_TEST_SETTING = MINE+"TestSettingActivity";

        /**
         *  我的漫画的
         */
        public static final String PAGER_MYCARTOONHOME = MINE+"MyCartoonHomeActivity";


    }
    // 患者
    public static class Patient{
        private static final String PATIENT = "/patient/" ;
        public static final String PAGER_DETAILS = PATIENT+"PatientDetailsActivity";
        /**
         * PAGER_ADD_STEP_ONE and PAGER_ADD_STEP_TWO end without the 'Activity' suffix that many
         * entries carry; the segment is matched exactly as written.
         */
        public static final String PAGER_ADD_STEP_ONE = PATIENT+"PatientAddStepOne";
        public static final String PAGER_ADD_STEP_TWO = PATIENT+"PatientAddStepTwo";
        /**
         * The last segment need not echo the constant name: PAGER_ADD_STEP_THREE resolves to
         * '/patient/PatientThreeActivityV1', while PAGER_SPIRIT_INQUIRY_STEP_THREE resolves to
         * '/patient/PatientAddStepThreeActivity'.
         */
        public static final String PAGER_ADD_STEP_THREE = PATIENT+"PatientThreeActivityV1";
        public static final String PAGER_SPIRIT_INQUIRY = PATIENT+"SpiritInquiryActivity";

        /**
         * 搜索药品包
         */
        public static final String PAGER_SEARCHDRUGS = PATIENT+"PatientDrugsSearchActivity";
        /**
         * 药品详情
         */
        public static final String PAGER_DRUGS_INFO = PATIENT+"DrugsInfoActivity";
        /**
         * 确认药品
         */
        public static final String PAGER_DRUGS_CONFIRM = PATIENT+"DrugsConfirmActivity";
        public static final String PAGER_SPIRIT_INQUIRY_DRUG_OPERATION = PATIENT+"SpiritInquiryDrugOperationActivity";

        /**
         * 添加患者步骤三
         */
        public static final String PAGER_SPIRIT_INQUIRY_STEP_THREE = PATIENT+"PatientAddStepThreeActivity";

        /**
         * 添加患者选择药品
         */
        public static final String PAGER_DRUGS_LIST = PATIENT+"PatientDrugsList";
    }


    /**
     * 商城
     */
    public static class Mall{
        /**
         * Mall and Payment each expose one path: '/mall/MallHomeActivity' and
         * '/payment/PaymentActivity'.
         */
        private static final String MALL = "/mall/" ;
        /**
         * 商城页面
         */
        public static final String PAGER_HOME = MALL + "MallHomeActivity";

    }

    /**
     * 支付
     */
    public static class Payment{
        private static final String PAYMENT = "/payment/" ;
        /**
         * 支付页面
         */
        public static final String PAGER_PAYMENT = PAYMENT + "PaymentActivity";

    }

    public static class Web{
        /**
         * LoginInterceptor treats PAGER_WEB_JSBRIDGE, '/web/WebJsbridgeActivity', like
         * Main.PAGER_HOMEMAIN and records its destination class; the other web paths get no such
         * recording.
         */
        private static final String WEB = "/web/" ;
        /**
         * PAGER_WEB is '/web/EasyWebActivity'; every constant in Web, including the tree rule and
         * dialog pages, shares the '/web/' group.
         */
        public static final String PAGER_WEB = WEB + "EasyWebActivity";
        /**
         * 通用web
         */
        public static final String PAGER_WEB_MAIN = WEB + "MainWebActivity";

        /**
         * 通用web
         */
        public static final String PAGER_WEB_AGREEMENT = WEB + "WebAgreementActivity";

        /**
         * 通用web,jsbridge
         */
        public static final String PAGER_WEB_JSBRIDGE = WEB + "WebJsbridgeActivity";

        /**
         * 反馈
         */
        public static final String PAGER_WEB_FEEDBACK = WEB + "FeedbackActivity";

        /**
         * 一像素保活页面
         */
        public static final String PAGER_WEB_ONE_PIXEL = WEB + "OnePixelActivity";

        /**
         *  规则
         */
        public static final String PAGER_TREE_RULE = WEB + "TreeRuleActivity";

        /**
         * 主页输水规则
         */
        public static final String PAGER_TREE_GUIDE_RULE = WEB + "TreeGuideActivity";

        /**
         *  完成之后的树效果，弹窗
         */
        public static final String PAGER_WEB_TREE_TASK_COMPLETED_DIALOG = WEB + "TreeTaskCompletedActivity";
    }

    /**
     * 视频和音频相关
     */
    public static class Video{
        /**
         * The group segment is '/gsyevideo/', so PAGER_SIMPLE_PLAYER is '/gsyevideo/SimplePlayer',
         * not a '/video/' path.
         */
        private static final String GSYVIEDO = "/gsyevideo/" ;
        /**
         * gsyevido 本地视频播放
         */
        public static final String PAGER_SIMPLE_PLAYER = GSYVIEDO + "SimplePlayer";

        /**
         * gsyevido 本地音频播放
         */
        public static final String PAGER_AUDIO_PLAYER = GSYVIEDO + "AudioPlayer";

        /**
         * 音频列表
         */
        public static final String PAGER_AUDIO_LIST = GSYVIEDO + "AudioListActivity";

        /**
         * 系统互视频(接纳疗法)列表
         */
        public static final String PAGER_VIDEO_LIST = GSYVIEDO + "VideoListActivity";

        /**
         * 系统互视频(接纳疗法)详情
         */
        public static final String PAGER_ACCEPTANCETHERAPYDETAIL = GSYVIEDO + "AcceptanceTherapyDetailActivity";

        /**
         * 接纳疗法列表
         */
        public static final String PAGER_ACCEPTANCETHERAPY = GSYVIEDO + "AcceptanceTherapyActivity";

        /**
         * 新写的播放器
         */
        public static final String PAGER_EMPTY_CONTROL = GSYVIEDO + "EmptyControlPlayer";
    }

    public static class Image{
        /**
         * Image names its constant IMAGE_PICKER without the PAGER_ prefix; its value is
         * '/image/ImagePickerActivity'.
         */
        private static final String IMAGE = "/image/" ;

        /**
         * 图片选择器
         */
        public static final String IMAGE_PICKER = IMAGE + "ImagePickerActivity";
    }

    /**
     * ca证书的
     */
    public static class Ca{
        /**
         * Ca has one path, '/ca/CaActivity'.
         */
        private static final String CA = "/ca/" ;

        /**
         * ca证书的
         */
        public static final String PAGER_CA = CA + "CaActivity";
    }
}
