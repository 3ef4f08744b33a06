/*
 * Holds the ARouter path strings used to look up the module's IProvider services, with one nested
 * holder class per service group. Each holder joins a private prefix ending in a slash with a
 * name. The first segment of the result, for example "service" in "/service/FileProvider", is the
 * group ARouter uses by default. Lookups match the whole string, so a value here and the path a
 * provider registers with @Route must stay identical.
 */
package com.beldavio.mycommon.router;

public class RouterProviderPath {
    /**
     * Five services share the one "/service/" prefix and so fall into one ARouter group. Each
     * holder below has a prefix, and so a group, of its own.
     */
    public static class Service {
        private static final String SERVICE = "/service/";

        public static final String PAGER_BURIEDSERVICE = SERVICE + "BuriedService";

        public static final String PAGER_FILEPROVIDER = SERVICE + "FileProvider";

        public static final String PAGER_CONSULTATION = SERVICE + "Consultation";

        public static final String PAGER_INQUIRIESERVICE = SERVICE + "InquirieService";
        public static final String PAGER_PATIENTINFOSERVICE = SERVICE + "PatientInfoService";
    }

    public static class DoctorInfoService  {
        private static final String DOCTORINFO_SERVICE = "/doctorinfoservice/";
        public static final String PAGER_DOCTORINFO = DOCTORINFO_SERVICE + "DoctorInfo";

    }
    public static class CAService  {
        private static final String CA_SERVICE = "/caservice/";
        public static final String PAGER_CA = CA_SERVICE + "Ca";

    }
    public static class CHatService  {
        private static final String CHAT_SERVICE = "/chatservice/";
        public static final String PAGER_CHATMANAGER = CHAT_SERVICE + "ChatManager";

    }
    public static class OSSService  {
        private static final String OSS_SERVICE = "/ossservice/";
        public static final String PAGER_OSS = OSS_SERVICE + "Oss";

    }
    public static class OBSService  {
        private static final String OBS_SERVICE = "/obsservice/";
        public static final String PAGER_OBS = OBS_SERVICE + "Obs";

    }
    public static class EoSService  {
        private static final String EOS_SERVICE = "/eosservice/";
        public static final String PAGER_EOS = EOS_SERVICE + "Eos";

    }
    /**
     * This yields "/buriedservice/Buried". It is a different string from
     * Service.PAGER_BURIEDSERVICE ("/service/BuriedService"), so the two paths resolve
     * independently.
     */
    public static class BuriedService  {
        private static final String BURIED_SERVICE = "/buriedservice/";
        public static final String PAGER_BURIED = BURIED_SERVICE + "Buried";

    }
    public static class MsgNoticeService  {
        private static final String MSG_NOTICE_SERVICE = "/msgnoticeservice/";
        public static final String PAGER_MSG_NOTICE = MSG_NOTICE_SERVICE + "MsgNotice";

    }


    public static class PaymentService  {
        private static final String PAYMENT_SERVICE = "/paymentservice/";
        public static final String PAGER_SHARE = PAYMENT_SERVICE + "Payment";

    }


    public static class InfoModifieService  {
        private static final String INFOMODIFIE_SERVICE = "/infomodifieservice/";
        public static final String PAGER_INFOMODIFIE = INFOMODIFIE_SERVICE + "InfoModifie";

    }


    public static class ElfDialogueService  {
        private static final String ELFDIALOGUE_SERVICE = "/elfdialogueservice/";
        public static final String PAGER_ELFDIALOGUE = ELFDIALOGUE_SERVICE + "ElfDialogue";

    }
    public static class MscService  {
        private static final String MSC_SERVICE = "/mscservice/";
        public static final String PAGER_MSC = MSC_SERVICE + "Msc";

    }
    public static class JpushService  {
        /**
         * This prefix is "/jpush/", without the "service" suffix the other groups carry, and the
         * name after it is lowercase.
         */
        private static final String JPUSH_SERVICE = "/jpush/";
        public static final String PAGER_PUSH = JPUSH_SERVICE + "push";

    }
    public static class LifeQuestionService  {
        private static final String LIFE_QUESTION_SERVICE = "/lifequestionservice/";
        public static final String PAGER_Life_Question = LIFE_QUESTION_SERVICE + "LifeQuestion";

    }
}
