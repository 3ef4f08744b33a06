/*
 * Holds a patient's detail record as a tree of plain data objects that can travel between Android
 * components inside a Parcel. The outer object groups a base-info object, a pathological-info
 * object, a treatment-plan object and two entity lists whose types are defined elsewhere. When the
 * outer writeToParcel runs, each nested object flattens its own fields into the same Parcel.
 * Reading walks the tree in the same order, either through the Parcel constructors that each
 * CREATOR calls or through readFromParcel on an existing instance. Every class keeps three copies
 * of its field order, and all three must change together.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level container. Any of its five fields may be null. A null survives a round trip, because
 * writeParcelable and writeTypedList both write a null marker that the matching read turns back
 * into null.
 */
public class PatientInfoDetailsEntityV1 implements Parcelable {
    /**
     * 基础信息
     */
    private PatientBaseInfoVODTO patientBaseInfoVO;
    /**
     * 病理信息
     */
    private PatientPathologicalInfoDTO patientPathologicalInfo;
    /**
     * 治疗计划
     */
    private PatientTreatmentPlanInfoDTO patientTreatmentPlanInfo;
    /**
     * 手术
     */
    private List<OperationModeEntity> operationList;
    /**
     * 治疗计划记录
     */
    private List<TreatmentPlanRecordListEntity> treatmentPlanRecordList;


    public PatientBaseInfoVODTO getPatientBaseInfoVO() {
        return patientBaseInfoVO;
    }

    public void setPatientBaseInfoVO(PatientBaseInfoVODTO patientBaseInfoVO) {
        this.patientBaseInfoVO = patientBaseInfoVO;
    }

    public PatientPathologicalInfoDTO getPatientPathologicalInfo() {
        return patientPathologicalInfo;
    }

    public void setPatientPathologicalInfo(PatientPathologicalInfoDTO patientPathologicalInfo) {
        this.patientPathologicalInfo = patientPathologicalInfo;
    }

    public PatientTreatmentPlanInfoDTO getPatientTreatmentPlanInfo() {
        return patientTreatmentPlanInfo;
    }

    public void setPatientTreatmentPlanInfo(PatientTreatmentPlanInfoDTO patientTreatmentPlanInfo) {
        this.patientTreatmentPlanInfo = patientTreatmentPlanInfo;
    }

    public List<OperationModeEntity> getOperationList() {
        return operationList;
    }

    public void setOperationList(List<OperationModeEntity> operationList) {
        this.operationList = operationList;
    }

    public List<TreatmentPlanRecordListEntity> getTreatmentPlanRecordList() {
        return treatmentPlanRecordList;
    }

    public void setTreatmentPlanRecordList(List<TreatmentPlanRecordListEntity> treatmentPlanRecordList) {
        this.treatmentPlanRecordList = treatmentPlanRecordList;
    }

    /**
     * For callers that fill the object through setters. All five fields start null and are written
     * that way if left unset.
     */
    public PatientInfoDetailsEntityV1() {
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the Parcel needs no special flag. The
     * nested classes return 0 for the same reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the concrete class name before the object's fields, so
        // readParcelable can find that class's CREATOR. For a null field it writes only a null
        // name. Example: with base info set, pathology null and plan set, the stream holds the
        // base name and its fields, then a null name, then the plan name and its fields.
        dest.writeParcelable(this.patientBaseInfoVO, flags);
        dest.writeParcelable(this.patientPathologicalInfo, flags);
        dest.writeParcelable(this.patientTreatmentPlanInfo, flags);
        // writeTypedList writes the element count, or -1 for a null list, and then each element's
        // fields with no class name. The reader must therefore name the element CREATOR
        // explicitly, as the constructor below does.
        dest.writeTypedList(this.operationList);
        dest.writeTypedList(this.treatmentPlanRecordList);
    }

    /**
     * Refills this existing instance from a Parcel by repeating the constructor's reads step for
     * step. A field added here must also go into the constructor and writeToParcel at the same
     * position; otherwise every later read lands on the wrong bytes.
     */
    public void readFromParcel(Parcel source) {
        this.patientBaseInfoVO = source.readParcelable(PatientBaseInfoVODTO.class.getClassLoader());
        this.patientPathologicalInfo = source.readParcelable(PatientPathologicalInfoDTO.class.getClassLoader());
        this.patientTreatmentPlanInfo = source.readParcelable(PatientTreatmentPlanInfoDTO.class.getClassLoader());
        // createTypedArrayList returns null when the writer saw a null list (count -1), and a new
        // ArrayList otherwise. Example: for two operations it reads count 2 and then calls
        // OperationModeEntity.CREATOR twice.
        this.operationList = source.createTypedArrayList(OperationModeEntity.CREATOR);
        this.treatmentPlanRecordList = source.createTypedArrayList(TreatmentPlanRecordListEntity.CREATOR);
    }

    /**
     * Parcel constructor used by CREATOR. It reads in exactly the order writeToParcel wrote: the
     * three parcelables, then the operation list, then the record list.
     */
    public PatientInfoDetailsEntityV1(Parcel in) {
        this.patientBaseInfoVO = in.readParcelable(PatientBaseInfoVODTO.class.getClassLoader());
        this.patientPathologicalInfo = in.readParcelable(PatientPathologicalInfoDTO.class.getClassLoader());
        this.patientTreatmentPlanInfo = in.readParcelable(PatientTreatmentPlanInfoDTO.class.getClassLoader());
        this.operationList = in.createTypedArrayList(OperationModeEntity.CREATOR);
        this.treatmentPlanRecordList = in.createTypedArrayList(TreatmentPlanRecordListEntity.CREATOR);
    }

    /**
     * Required by the Parcelable contract. The framework looks up this static field by name to
     * rebuild instances and arrays of this class.
     */
    public static final Creator<PatientInfoDetailsEntityV1> CREATOR = new Creator<PatientInfoDetailsEntityV1>() {
        @Override
        public PatientInfoDetailsEntityV1 createFromParcel(Parcel source) {
            return new PatientInfoDetailsEntityV1(source);
        }

        @Override
        public PatientInfoDetailsEntityV1[] newArray(int size) {
            // Returns an array of the requested length whose entries start null. The caller fills
            // them one by one.
            return new PatientInfoDetailsEntityV1[size];
        }
    };

    /**
     * Patient identity and contact fields. All of them are strings except buy (boolean) and sex
     * (int), which is why the write and read calls below are not uniform.
     */
    public static class PatientBaseInfoVODTO implements Parcelable {
        /**
         * 年龄
         */
        private String age;
        /**
         * 头像
         */
        private String avatar;
        /**
         * 是否购买，true为购买，false为未购买
         */
        private boolean buy;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * String identifier with no special handling. Like the other strings, it may be null and
         * comes back null after a round trip.
         */
        private String id;
        /**
         * 身份证
         */
        private String identityCard;
        /**
         * 身份证背面
         */
        private String identityCardBack;
        /**
         * 身份证正面
         */
        private String identityCardFront;
        /**
         * 姓名
         */
        private String name;
        /**
         * 昵称
         */
        private String nickName;
        /**
         * 病人编号
         */
        private String patientNo;
        /**
         * 电话
         */
        private String phone;
        /**
         * 性别
         */
        private int sex;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean getBuy() {
            return buy;
        }

        public void setBuy(boolean buy) {
            this.buy = buy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public void setIdentityCard(String identityCard) {
            this.identityCard = identityCard;
        }

        public String getIdentityCardBack() {
            return identityCardBack;
        }

        public void setIdentityCardBack(String identityCardBack) {
            this.identityCardBack = identityCardBack;
        }

        public String getIdentityCardFront() {
            return identityCardFront;
        }

        public void setIdentityCardFront(String identityCardFront) {
            this.identityCardFront = identityCardFront;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPatientNo() {
            return patientNo;
        }

        public void setPatientNo(String patientNo) {
            this.patientNo = patientNo;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.age);
            dest.writeString(this.avatar);
            // buy is stored as one byte: true writes 1 and false writes 0. Both readers treat any
            // non-zero byte as true, so only 0 reads back as false.
            dest.writeByte(this.buy ? (byte) 1 : (byte) 0);
            // writeString accepts null and readString returns null for it, so unset string fields
            // in this class round-trip as null rather than empty.
            dest.writeString(this.createTime);
            dest.writeString(this.id);
            dest.writeString(this.identityCard);
            dest.writeString(this.identityCardBack);
            dest.writeString(this.identityCardFront);
            dest.writeString(this.name);
            dest.writeString(this.nickName);
            dest.writeString(this.patientNo);
            dest.writeString(this.phone);
            // sex is written as a full int and can never be null. A DTO built with the no-argument
            // constructor and never set sends 0.
            dest.writeInt(this.sex);
        }

        /**
         * Mirrors the Parcel constructor read for read: eleven strings, one byte and one int, in
         * write order. Reordering any one of them shifts every field after it.
         */
        public void readFromParcel(Parcel source) {
            this.age = source.readString();
            this.avatar = source.readString();
            this.buy = source.readByte() != 0;
            this.createTime = source.readString();
            this.id = source.readString();
            this.identityCard = source.readString();
            this.identityCardBack = source.readString();
            this.identityCardFront = source.readString();
            this.name = source.readString();
            this.nickName = source.readString();
            this.patientNo = source.readString();
            this.phone = source.readString();
            this.sex = source.readInt();
        }

        /**
         * Leaves every string null, buy false and sex 0 until the setters run.
         */
        public PatientBaseInfoVODTO() {
        }

        /**
         * Used by CREATOR when the outer readParcelable resolves this class's name. The read
         * sequence must stay identical to writeToParcel above.
         */
        public PatientBaseInfoVODTO(Parcel in) {
            this.age = in.readString();
            this.avatar = in.readString();
            this.buy = in.readByte() != 0;
            this.createTime = in.readString();
            this.id = in.readString();
            this.identityCard = in.readString();
            this.identityCardBack = in.readString();
            this.identityCardFront = in.readString();
            this.name = in.readString();
            this.nickName = in.readString();
            this.patientNo = in.readString();
            this.phone = in.readString();
            this.sex = in.readInt();
        }

        /**
         * Located by readParcelable in the outer class from the stored class name, using the class
         * loader the outer reader passes.
         */
        public static final Creator<PatientBaseInfoVODTO> CREATOR = new Creator<PatientBaseInfoVODTO>() {
            @Override
            public PatientBaseInfoVODTO createFromParcel(Parcel source) {
                return new PatientBaseInfoVODTO(source);
            }

            @Override
            public PatientBaseInfoVODTO[] newArray(int size) {
                return new PatientBaseInfoVODTO[size];
            }
        };
    }


    /**
     * Diagnosis data: id/name string pairs for clinical stage, disease, first and second gene,
     * classification and tumor stage, plus a date, a creation time and a nested list of
     * MyzhVOListDTO entries.
     */
    public static class PatientPathologicalInfoDTO implements Parcelable {
        /**
         * 临床分期编号
         */
        private String clinicalStageId;
        /**
         * 临床分期名称
         */
        private String clinicalStageName;
        /**
         * 确认日期
         */
        private String confirmDate;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 疾病编号
         */
        private String diseaseId;
        /**
         * 疾病名称
         */
        private String diseaseName;
        /**
         * 第一位点基因编号
         */
        private String firstGeneId;
        /**
         * 第一位点基因名称
         */
        private String firstGeneName;
        /**
         * 主键
         */
        private String id;
        /**
         * Unlike the typed lists in the other classes, this list goes through writeList and
         * readList. Each element is therefore tagged with its class, and a null list comes back as
         * an empty list, not null.
         */
        private List<MyzhVOListDTO> myzhVOList;
        /**
         * 病理分型编号
         */
        private String pathologicalClassificationId;
        /**
         * 病理分型名称
         */
        private String pathologicalClassificationName;
        /**
         * 第二位点基因编号
         */
        private String secondGeneId;
        /**
         * 第二位点基因名称
         */
        private String secondGeneName;
        /**
         * 肿瘤分期编号
         */
        private String tumorStageId;
        /**
         * 肿瘤分期名称
         */
        private String tumorStageName;

        public String getClinicalStageId() {
            return clinicalStageId;
        }

        public void setClinicalStageId(String clinicalStageId) {
            this.clinicalStageId = clinicalStageId;
        }

        public String getClinicalStageName() {
            return clinicalStageName;
        }

        public void setClinicalStageName(String clinicalStageName) {
            this.clinicalStageName = clinicalStageName;
        }

        public String getConfirmDate() {
            return confirmDate;
        }

        public void setConfirmDate(String confirmDate) {
            this.confirmDate = confirmDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDiseaseId() {
            return diseaseId;
        }

        public void setDiseaseId(String diseaseId) {
            this.diseaseId = diseaseId;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getFirstGeneId() {
            return firstGeneId;
        }

        public void setFirstGeneId(String firstGeneId) {
            this.firstGeneId = firstGeneId;
        }

        public String getFirstGeneName() {
            return firstGeneName;
        }

        public void setFirstGeneName(String firstGeneName) {
            this.firstGeneName = firstGeneName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<MyzhVOListDTO> getMyzhVOList() {
            return myzhVOList;
        }

        public void setMyzhVOList(List<MyzhVOListDTO> myzhVOList) {
            this.myzhVOList = myzhVOList;
        }

        public String getPathologicalClassificationId() {
            return pathologicalClassificationId;
        }

        public void setPathologicalClassificationId(String pathologicalClassificationId) {
            this.pathologicalClassificationId = pathologicalClassificationId;
        }

        public String getPathologicalClassificationName() {
            return pathologicalClassificationName;
        }

        public void setPathologicalClassificationName(String pathologicalClassificationName) {
            this.pathologicalClassificationName = pathologicalClassificationName;
        }

        public String getSecondGeneId() {
            return secondGeneId;
        }

        public void setSecondGeneId(String secondGeneId) {
            this.secondGeneId = secondGeneId;
        }

        public String getSecondGeneName() {
            return secondGeneName;
        }

        public void setSecondGeneName(String secondGeneName) {
            this.secondGeneName = secondGeneName;
        }

        public String getTumorStageId() {
            return tumorStageId;
        }

        public void setTumorStageId(String tumorStageId) {
            this.tumorStageId = tumorStageId;
        }

        public String getTumorStageName() {
            return tumorStageName;
        }

        public void setTumorStageName(String tumorStageName) {
            this.tumorStageName = tumorStageName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.clinicalStageId);
            dest.writeString(this.clinicalStageName);
            dest.writeString(this.confirmDate);
            dest.writeString(this.createTime);
            dest.writeString(this.diseaseId);
            dest.writeString(this.diseaseName);
            dest.writeString(this.firstGeneId);
            dest.writeString(this.firstGeneName);
            dest.writeString(this.id);
            // writeList writes the size, or -1 for null, and then each element through writeValue.
            // writeValue tags each element as a Parcelable and stores its class name. This takes
            // more bytes than writeTypedList, but readList can rebuild the elements without being
            // handed a CREATOR.
            dest.writeList(this.myzhVOList);
            dest.writeString(this.pathologicalClassificationId);
            dest.writeString(this.pathologicalClassificationName);
            dest.writeString(this.secondGeneId);
            dest.writeString(this.secondGeneName);
            dest.writeString(this.tumorStageId);
            dest.writeString(this.tumorStageName);
        }

        /**
         * Repeats the constructor's sixteen reads in write order, including the list read in the
         * middle. Strings placed after the list depend on the list read consuming exactly its own
         * bytes.
         */
        public void readFromParcel(Parcel source) {
            this.clinicalStageId = source.readString();
            this.clinicalStageName = source.readString();
            this.confirmDate = source.readString();
            this.createTime = source.readString();
            this.diseaseId = source.readString();
            this.diseaseName = source.readString();
            this.firstGeneId = source.readString();
            this.firstGeneName = source.readString();
            this.id = source.readString();
            // The list must exist before readList, which only appends. Starting from a fresh
            // ArrayList also drops any entries left over from an earlier use of this instance.
            this.myzhVOList = new ArrayList<MyzhVOListDTO>();
            // Reads the size, then each element, resolving its stored class name with
            // MyzhVOListDTO's class loader. A count of -1 adds nothing, so a list that was null on
            // the writing side arrives empty.
            source.readList(this.myzhVOList, MyzhVOListDTO.class.getClassLoader());
            this.pathologicalClassificationId = source.readString();
            this.pathologicalClassificationName = source.readString();
            this.secondGeneId = source.readString();
            this.secondGeneName = source.readString();
            this.tumorStageId = source.readString();
            this.tumorStageName = source.readString();
        }

        /**
         * Leaves every string and the list null. writeList still accepts a null list and writes -1
         * for it.
         */
        public PatientPathologicalInfoDTO() {
        }

        public PatientPathologicalInfoDTO(Parcel in) {
            this.clinicalStageId = in.readString();
            this.clinicalStageName = in.readString();
            this.confirmDate = in.readString();
            this.createTime = in.readString();
            this.diseaseId = in.readString();
            this.diseaseName = in.readString();
            this.firstGeneId = in.readString();
            this.firstGeneName = in.readString();
            this.id = in.readString();
            // Same list handling as readFromParcel: the target list is created first, and a null
            // list upstream becomes an empty one here.
            this.myzhVOList = new ArrayList<MyzhVOListDTO>();
            in.readList(this.myzhVOList, MyzhVOListDTO.class.getClassLoader());
            this.pathologicalClassificationId = in.readString();
            this.pathologicalClassificationName = in.readString();
            this.secondGeneId = in.readString();
            this.secondGeneName = in.readString();
            this.tumorStageId = in.readString();
            this.tumorStageName = in.readString();
        }

        /**
         * Looked up by the outer readParcelable after it reads this class's stored name.
         */
        public static final Creator<PatientPathologicalInfoDTO> CREATOR = new Creator<PatientPathologicalInfoDTO>() {
            @Override
            public PatientPathologicalInfoDTO createFromParcel(Parcel source) {
                return new PatientPathologicalInfoDTO(source);
            }

            @Override
            public PatientPathologicalInfoDTO[] newArray(int size) {
                return new PatientPathologicalInfoDTO[size];
            }
        };

        /**
         * Four strings, two gene ids and two gene names. Its CREATOR is reached through the class
         * name that writeList stores for each element, not through a direct reference in the
         * reading code.
         */
        public static class MyzhVOListDTO implements Parcelable {
            /**
             * 第一位点基因编号
             */
            private String firstGeneId;
            /**
             * 第一位点基因名称
             */
            private String firstGeneName;
            /**
             * 第二位点基因编号
             */
            private String secondGeneId;
            /**
             * 第二位点基因名称
             */
            private String secondGeneName;

            public String getFirstGeneId() {
                return firstGeneId;
            }

            public void setFirstGeneId(String firstGeneId) {
                this.firstGeneId = firstGeneId;
            }

            public String getFirstGeneName() {
                return firstGeneName;
            }

            public void setFirstGeneName(String firstGeneName) {
                this.firstGeneName = firstGeneName;
            }

            public String getSecondGeneId() {
                return secondGeneId;
            }

            public void setSecondGeneId(String secondGeneId) {
                this.secondGeneId = secondGeneId;
            }

            public String getSecondGeneName() {
                return secondGeneName;
            }

            public void setSecondGeneName(String secondGeneName) {
                this.secondGeneName = secondGeneName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Four strings in a fixed order. Both readers below take them back in the same
                // order.
                dest.writeString(this.firstGeneId);
                dest.writeString(this.firstGeneName);
                dest.writeString(this.secondGeneId);
                dest.writeString(this.secondGeneName);
            }

            /**
             * Refills an existing instance with the same four reads as the constructor. Keep the
             * two in step with writeToParcel.
             */
            public void readFromParcel(Parcel source) {
                this.firstGeneId = source.readString();
                this.firstGeneName = source.readString();
                this.secondGeneId = source.readString();
                this.secondGeneName = source.readString();
            }

            /**
             * Leaves all four strings null until the setters run.
             */
            public MyzhVOListDTO() {
            }

            /**
             * Called through CREATOR when readList rebuilds each list element.
             */
            public MyzhVOListDTO(Parcel in) {
                this.firstGeneId = in.readString();
                this.firstGeneName = in.readString();
                this.secondGeneId = in.readString();
                this.secondGeneName = in.readString();
            }

            /**
             * Found through the class name stored per element, so the field name and its static,
             * public form are part of the Parcel format.
             */
            public static final Creator<MyzhVOListDTO> CREATOR = new Creator<MyzhVOListDTO>() {
                @Override
                public MyzhVOListDTO createFromParcel(Parcel source) {
                    return new MyzhVOListDTO(source);
                }

                @Override
                public MyzhVOListDTO[] newArray(int size) {
                    return new MyzhVOListDTO[size];
                }
            };
        }
    }

    /**
     * Treatment plan: creation time, medication and radiotherapy dates and cycles, operation date,
     * id and name, and a pathological id, all as strings, plus two drug lists whose element types
     * differ.
     */
    public static class PatientTreatmentPlanInfoDTO implements Parcelable {
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * List of DrugsListEntity, written with writeTypedList and rebuilt through
         * DrugsListEntity.CREATOR.
         */
        private List<DrugsListEntity> drugListVOList;
        /**
         * List of the nested DrugsListEntity.DrugsListBean type. It travels separately from
         * drugListVOList and sits directly after it in the Parcel.
         */
        private List<DrugsListEntity.DrugsListBean> drugsLists;
        /**
         * 治疗计划单下的详细 用药周期
         */
        private String medicationCycle;
        /**
         * 治疗计划的 用药日期
         */
        private String medicationDate;
        /**
         * 手术日期
         */
        private String operationDate;
        /**
         * 手术
         */
        private String operationId;
        /**
         * Written and read as its own string, right after operationId. The two are not linked in
         * this class.
         */
        private String operationName;
        /**
         * 病例编号
         */
        private String pathologicalId;
        /**
         * 放疗周期
         */
        private String radiotherapyCycle;
        /**
         * 放疗日期
         */
        private String radiotherapyDate;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<DrugsListEntity> getDrugListVOList() {
            return drugListVOList;
        }

        public void setDrugListVOList(List<DrugsListEntity> drugListVOList) {
            this.drugListVOList = drugListVOList;
        }

        public List<DrugsListEntity.DrugsListBean> getDrugsLists() {
            return drugsLists;
        }

        public void setDrugsLists(List<DrugsListEntity.DrugsListBean> drugsLists) {
            this.drugsLists = drugsLists;
        }

        public String getMedicationCycle() {
            return medicationCycle;
        }

        public void setMedicationCycle(String medicationCycle) {
            this.medicationCycle = medicationCycle;
        }

        public String getMedicationDate() {
            return medicationDate;
        }

        public void setMedicationDate(String medicationDate) {
            this.medicationDate = medicationDate;
        }

        public String getOperationDate() {
            return operationDate;
        }

        public void setOperationDate(String operationDate) {
            this.operationDate = operationDate;
        }

        public String getOperationId() {
            return operationId;
        }

        public void setOperationId(String operationId) {
            this.operationId = operationId;
        }

        public String getOperationName() {
            return operationName;
        }

        public void setOperationName(String operationName) {
            this.operationName = operationName;
        }

        public String getPathologicalId() {
            return pathologicalId;
        }

        public void setPathologicalId(String pathologicalId) {
            this.pathologicalId = pathologicalId;
        }

        public String getRadiotherapyCycle() {
            return radiotherapyCycle;
        }

        public void setRadiotherapyCycle(String radiotherapyCycle) {
            this.radiotherapyCycle = radiotherapyCycle;
        }

        public String getRadiotherapyDate() {
            return radiotherapyDate;
        }

        public void setRadiotherapyDate(String radiotherapyDate) {
            this.radiotherapyDate = radiotherapyDate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // createTime goes first. Both readers start with a readString for it before either
            // list.
            dest.writeString(this.createTime);
            // Both lists are typed, so each writes a count (or -1 for null) followed by bare
            // elements. The reader must use the matching CREATOR in the same order,
            // DrugsListEntity first and then DrugsListBean; swapping them would build elements
            // with the wrong creator.
            dest.writeTypedList(this.drugListVOList);
            dest.writeTypedList(this.drugsLists);
            dest.writeString(this.medicationCycle);
            dest.writeString(this.medicationDate);
            dest.writeString(this.operationDate);
            dest.writeString(this.operationId);
            dest.writeString(this.operationName);
            dest.writeString(this.pathologicalId);
            dest.writeString(this.radiotherapyCycle);
            dest.writeString(this.radiotherapyDate);
        }

        /**
         * Refills this instance with the same read sequence as the constructor: one string, two
         * typed lists, then eight strings.
         */
        public void readFromParcel(Parcel source) {
            this.createTime = source.readString();
            // Returns null if the writer had a null list, and otherwise a new ArrayList built
            // element by element with DrugsListEntity.CREATOR.
            this.drugListVOList = source.createTypedArrayList(DrugsListEntity.CREATOR);
            // Must come right after the first list, matching the write order, and uses the nested
            // bean's own CREATOR.
            this.drugsLists = source.createTypedArrayList(DrugsListEntity.DrugsListBean.CREATOR);
            this.medicationCycle = source.readString();
            this.medicationDate = source.readString();
            this.operationDate = source.readString();
            this.operationId = source.readString();
            this.operationName = source.readString();
            this.pathologicalId = source.readString();
            this.radiotherapyCycle = source.readString();
            this.radiotherapyDate = source.readString();
        }

        /**
         * Leaves both lists and every string null. writeTypedList writes -1 for each null list, so
         * both come back null.
         */
        public PatientTreatmentPlanInfoDTO() {
        }

        /**
         * Used by CREATOR. Same order as writeToParcel; the two typed-list reads sit between
         * createTime and the eight trailing strings.
         */
        public PatientTreatmentPlanInfoDTO(Parcel in) {
            this.createTime = in.readString();
            this.drugListVOList = in.createTypedArrayList(DrugsListEntity.CREATOR);
            this.drugsLists = in.createTypedArrayList(DrugsListEntity.DrugsListBean.CREATOR);
            this.medicationCycle = in.readString();
            this.medicationDate = in.readString();
            this.operationDate = in.readString();
            this.operationId = in.readString();
            this.operationName = in.readString();
            this.pathologicalId = in.readString();
            this.radiotherapyCycle = in.readString();
            this.radiotherapyDate = in.readString();
        }

        /**
         * Looked up by the outer readParcelable after the stored class name is resolved with this
         * class's loader.
         */
        public static final Creator<PatientTreatmentPlanInfoDTO> CREATOR = new Creator<PatientTreatmentPlanInfoDTO>() {
            @Override
            public PatientTreatmentPlanInfoDTO createFromParcel(Parcel source) {
                return new PatientTreatmentPlanInfoDTO(source);
            }

            @Override
            public PatientTreatmentPlanInfoDTO[] newArray(int size) {
                // Returns an array of nulls of the given length for the caller to fill.
                return new PatientTreatmentPlanInfoDTO[size];
            }
        };
    }
}
