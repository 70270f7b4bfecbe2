/*
 * Holds one body-composition measurement record as a flat set of String properties: whole-body
 * values, per-segment values for the LA, RA, LL, RL and TR segments, the reference ranges, grades
 * and types that go with them, and identifying data for the person, device and test. Nothing is
 * parsed, converted or checked, so each value keeps the exact text it was set with, and an unset
 * property reads back as null. Callers fill the object through the setters and read it back
 * through the matching getters. No property is derived from another, so setting one never changes
 * a second.
 */
package com.taldedex.zxx.entity;

public class HumanBodyAnalysisResultsBeanInfo {
    /**
     * Every measurement is a String rather than a number, so a caller doing arithmetic or
     * comparison must parse it and handle null or non-numeric text itself; a value set as "22.5"
     * comes back exactly as "22.5".
     */
    private String BMI;// 身体质量指标
    private String BMR;// 基础代谢
    private String BodyAge;// 身体年龄
    private String BodyType;// 身材
    private String Bone;// 骨量
    private String ECW;// 细胞外水分
    private String Edema;// 水肿
    private String Fat;// 脂肪
    /**
     * Fat_control, Muscle_control and Weight_control are stored as given; nothing here works them
     * out from Fat, Muscle, Weight or Standard_weight, so they can disagree with those values if a
     * caller sets them inconsistently.
     */
    private String Fat_control;// 脂肪控制
    private String ICW;// 细胞内水分
    /**
     * Segment values follow a prefix_metric pattern: LA, LL, RA, RL and TR each have a _fat,
     * _muscle and _water field, fifteen fields in all, and adding a segment means adding three
     * fields plus their six accessors.
     */
    private String LA_fat;// 左手脂肪
    private String LA_muscle;// 左手肌肉
    private String LA_water;// 左手水分
    private String LBM;// 去脂体重
    private String LL_fat;// 左脚脂肪
    private String LL_muscle;// 左脚肌肉
    private String LL_water;// 左脚水分
    private String LiverRisk;// 肝脏风险
    private String Muscle;// 肌肉
    private String Muscle_control;// 肌肉控制
    private String PBF;// 体脂肪率
    private String Protein;// 蛋白质
    private String RA_fat;// 右手脂肪
    private String RA_muscle;// 右手肌肉
    private String RA_water;// 右手水分
    private String RL_fat;// 右脚脂肪
    private String RL_muscle;// 右脚肌肉
    private String RL_water;// 右脚水分
    private String SMM;// 骨骼肌量
    private String Score;// 健康评分
    private String Standard_weight;// 标准体重
    private String TR_fat;// 躯干脂肪
    private String TR_muscle;// 躯干肌肉
    private String TR_water;// 躯干水分
    /**
     * If java.util.UUID is ever needed in this class, write it fully qualified: in an expression
     * such as UUID.randomUUID() the simple name resolves to this String field first, so the call
     * would not compile.
     */
    private String UUID;// 当前数据的唯一标识
    private String VFI;// 内脏脂肪等级
    /**
     * WHR, whrRange and whrType are three separate strings; the type is not derived from the ratio
     * or the range here.
     */
    private String WHR;// 腰臀比
    private String Water;// 水分
    private String Weight;// 体重
    private String Weight_control;// 体重控制
    /**
     * age and birthYear are independent strings; neither is computed from the other or from
     * testDate, so they can disagree.
     */
    private String age;// 年龄
    private String birthYear;// 出生年份
    /**
     * Each ...Range field is an opaque string kept as received; no bounds are parsed out of it, so
     * checking a measured value against its range is left to the caller.
     */
    private String bodyFatRange;// 体脂肪范围
    private String boneRange;// 骨量范围
    private String dLMuscleRange;// 下肢肌肉范围
    /**
     * deviceID, memberId, testID and UUID are plain strings with no format or uniqueness check
     * here.
     */
    private String deviceID;// 测量设备唯一标识
    private String fatRange;// 脂肪范围
    private String height;// 身高
    /**
     * Because isBalanced is a String rather than a boolean, its accessors are getIsBalanced and
     * setIsBalanced, and any true/false decision is a text comparison made by the caller.
     */
    private String isBalanced;// 是否平衡
    private String memberId;// 成员编号
    private String message;// 提示信息
    private String muscleRange;// 肌肉范围
    private String name;// 用户名称
    private String proteinRange;// 蛋白质范围
    /**
     * Like the other range strings, rmiRange is stored and returned unchanged.
     */
    private String rmiRange;
    private String sex;// 性别
    private String smmRange;// 骨骼肌量范围
    /**
     * testDate is stored as text; no date parsing or format check is applied.
     */
    private String testDate;// 测试时间
    private String testID;// 测试序号
    private String uLMuscleRange;// 上肢肌肉范围
    private String waterRange;// 水分范围
    private String weightGrade;// 体重等级
    private String weightRange;// 体重范围
    private String whrRange;// 腰臀比范围
    private String whrType;// 腰臀比类型

    /**
     * Getters return the stored reference; because String is immutable, a caller cannot alter this
     * record through the returned value.
     */
    public String getAge() {
        return age;
    }

    public String getBMI() {
        return BMI;
    }

    public String getBMR() {
        return BMR;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public String getBodyAge() {
        return BodyAge;
    }

    public String getBodyFatRange() {
        return bodyFatRange;
    }

    public String getBodyType() {
        return BodyType;
    }

    public String getBone() {
        return Bone;
    }

    public String getBoneRange() {
        return boneRange;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getECW() {
        return ECW;
    }

    public String getEdema() {
        return Edema;
    }

    public String getFat() {
        return Fat;
    }

    public String getFatRange() {
        return fatRange;
    }

    public String getFat_control() {
        return Fat_control;
    }

    public String getHeight() {
        return height;
    }

    public String getICW() {
        return ICW;
    }

    public String getIsBalanced() {
        return isBalanced;
    }

    public String getLA_fat() {
        return LA_fat;
    }

    public String getLA_muscle() {
        return LA_muscle;
    }

    public String getLA_water() {
        return LA_water;
    }

    public String getLBM() {
        return LBM;
    }

    public String getLL_fat() {
        return LL_fat;
    }

    public String getLL_muscle() {
        return LL_muscle;
    }

    public String getLL_water() {
        return LL_water;
    }

    public String getLiverRisk() {
        return LiverRisk;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMessage() {
        return message;
    }

    public String getMuscle() {
        return Muscle;
    }

    public String getMuscleRange() {
        return muscleRange;
    }

    public String getMuscle_control() {
        return Muscle_control;
    }

    public String getName() {
        return name;
    }

    public String getPBF() {
        return PBF;
    }

    public String getProtein() {
        return Protein;
    }

    public String getProteinRange() {
        return proteinRange;
    }

    public String getRA_fat() {
        return RA_fat;
    }

    public String getRA_muscle() {
        return RA_muscle;
    }

    public String getRA_water() {
        return RA_water;
    }

    public String getRL_fat() {
        return RL_fat;
    }

    public String getRL_muscle() {
        return RL_muscle;
    }

    public String getRL_water() {
        return RL_water;
    }

    public String getRmiRange() {
        return rmiRange;
    }

    public String getSMM() {
        return SMM;
    }

    public String getScore() {
        return Score;
    }

    public String getSex() {
        return sex;
    }

    public String getSmmRange() {
        return smmRange;
    }

    public String getStandard_weight() {
        return Standard_weight;
    }

    public String getTR_fat() {
        return TR_fat;
    }

    public String getTR_muscle() {
        return TR_muscle;
    }

    public String getTR_water() {
        return TR_water;
    }

    public String getTestDate() {
        return testDate;
    }

    public String getTestID() {
        return testID;
    }

    /**
     * Returns the identifier set for this record, or null when none was set; nothing here
     * generates one.
     */
    public String getUUID() {
        return UUID;
    }

    public String getVFI() {
        return VFI;
    }

    public String getWHR() {
        return WHR;
    }

    public String getWater() {
        return Water;
    }

    public String getWaterRange() {
        return waterRange;
    }

    public String getWeight() {
        return Weight;
    }

    public String getWeightGrade() {
        return weightGrade;
    }

    public String getWeightRange() {
        return weightRange;
    }

    public String getWeight_control() {
        return Weight_control;
    }

    public String getWhrRange() {
        return whrRange;
    }

    public String getWhrType() {
        return whrType;
    }

    /**
     * The accessor keeps the field's lowercase d right after get, unlike the other getters, so
     * callers must use this exact spelling; the same holds for getuLMuscleRange and both matching
     * setters.
     */
    public String getdLMuscleRange() {
        return dLMuscleRange;
    }

    public String getuLMuscleRange() {
        return uLMuscleRange;
    }

    /**
     * Setters assign without validation, so null, empty or non-numeric text is accepted and later
     * returned unchanged by the getter.
     */
    public void setAge(String age) {
        this.age = age;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the parameter
     * would be assigned to itself and the field would stay null.
     */
    public void setBMI(String BMI) {
        this.BMI = BMI;
    }

    public void setBMR(String BMR) {
        this.BMR = BMR;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    /**
     * The parameter bodyAge differs from the field BodyAge only in case, and Java names are
     * case-sensitive, so the plain assignment reaches the field without this.; the other setters
     * for capitalised fields work the same way.
     */
    public void setBodyAge(String bodyAge) {
        BodyAge = bodyAge;
    }

    public void setBodyFatRange(String bodyFatRange) {
        this.bodyFatRange = bodyFatRange;
    }

    public void setBodyType(String bodyType) {
        BodyType = bodyType;
    }

    public void setBone(String bone) {
        Bone = bone;
    }

    public void setBoneRange(String boneRange) {
        this.boneRange = boneRange;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setECW(String ECW) {
        this.ECW = ECW;
    }

    public void setEdema(String edema) {
        Edema = edema;
    }

    public void setFat(String fat) {
        Fat = fat;
    }

    public void setFatRange(String fatRange) {
        this.fatRange = fatRange;
    }

    public void setFat_control(String fat_control) {
        Fat_control = fat_control;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setICW(String ICW) {
        this.ICW = ICW;
    }

    public void setIsBalanced(String isBalanced) {
        this.isBalanced = isBalanced;
    }

    public void setLA_fat(String LA_fat) {
        this.LA_fat = LA_fat;
    }

    public void setLA_muscle(String LA_muscle) {
        this.LA_muscle = LA_muscle;
    }

    public void setLA_water(String LA_water) {
        this.LA_water = LA_water;
    }

    public void setLBM(String LBM) {
        this.LBM = LBM;
    }

    public void setLL_fat(String LL_fat) {
        this.LL_fat = LL_fat;
    }

    public void setLL_muscle(String LL_muscle) {
        this.LL_muscle = LL_muscle;
    }

    public void setLL_water(String LL_water) {
        this.LL_water = LL_water;
    }

    public void setLiverRisk(String liverRisk) {
        LiverRisk = liverRisk;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMuscle(String muscle) {
        Muscle = muscle;
    }

    public void setMuscleRange(String muscleRange) {
        this.muscleRange = muscleRange;
    }

    public void setMuscle_control(String muscle_control) {
        Muscle_control = muscle_control;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPBF(String PBF) {
        this.PBF = PBF;
    }

    public void setProtein(String protein) {
        Protein = protein;
    }

    public void setProteinRange(String proteinRange) {
        this.proteinRange = proteinRange;
    }

    public void setRA_fat(String RA_fat) {
        this.RA_fat = RA_fat;
    }

    public void setRA_muscle(String RA_muscle) {
        this.RA_muscle = RA_muscle;
    }

    public void setRA_water(String RA_water) {
        this.RA_water = RA_water;
    }

    public void setRL_fat(String RL_fat) {
        this.RL_fat = RL_fat;
    }

    public void setRL_muscle(String RL_muscle) {
        this.RL_muscle = RL_muscle;
    }

    public void setRL_water(String RL_water) {
        this.RL_water = RL_water;
    }

    public void setRmiRange(String rmiRange) {
        this.rmiRange = rmiRange;
    }

    public void setSMM(String SMM) {
        this.SMM = SMM;
    }

    public void setScore(String score) {
        Score = score;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSmmRange(String smmRange) {
        this.smmRange = smmRange;
    }

    public void setStandard_weight(String standard_weight) {
        Standard_weight = standard_weight;
    }

    public void setTR_fat(String TR_fat) {
        this.TR_fat = TR_fat;
    }

    public void setTR_muscle(String TR_muscle) {
        this.TR_muscle = TR_muscle;
    }

    public void setTR_water(String TR_water) {
        this.TR_water = TR_water;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }

    public void setTestID(String testID) {
        this.testID = testID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setVFI(String VFI) {
        this.VFI = VFI;
    }

    public void setWHR(String WHR) {
        this.WHR = WHR;
    }

    public void setWater(String water) {
        Water = water;
    }

    public void setWaterRange(String waterRange) {
        this.waterRange = waterRange;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public void setWeightGrade(String weightGrade) {
        this.weightGrade = weightGrade;
    }

    public void setWeightRange(String weightRange) {
        this.weightRange = weightRange;
    }

    public void setWeight_control(String weight_control) {
        Weight_control = weight_control;
    }

    public void setWhrRange(String whrRange) {
        this.whrRange = whrRange;
    }

    public void setWhrType(String whrType) {
        this.whrType = whrType;
    }

    public void setdLMuscleRange(String dLMuscleRange) {
        this.dLMuscleRange = dLMuscleRange;
    }

    public void setuLMuscleRange(String uLMuscleRange) {
        this.uLMuscleRange = uLMuscleRange;
    }
}
