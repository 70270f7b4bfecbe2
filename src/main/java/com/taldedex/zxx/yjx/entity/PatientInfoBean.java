/*
 * Holds one patient profile as a flat set of text values, each with a plain getter and setter and
 * no logic, defaults or validation between them. Every field starts null, and a getter returns
 * exactly the reference last passed to its setter. Related values, such as code and title pairs or
 * birthday and age, are separate fields that nothing here keeps in step, so whoever fills the
 * object is responsible for keeping them consistent. It implements Serializable, so a whole
 * profile can travel as one object through Java serialization.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping any field changes that value, and bytes written by the earlier form then fail to
 * deserialize with InvalidClassException.
 */
public class PatientInfoBean implements Serializable {

    /**
     * This field has no special role in object identity: equals and hashCode are not overridden,
     * so two beans with the same id still compare unequal and hash apart in sets and maps.
     */
    private String id;
    /**
     * centerId and centerName are independent fields; setting one never updates the other.
     */
    private String centerId;
    private String insuranceAccount;
    private String name;
    /**
     * identityCard, birthday and age are stored exactly as given. Age is not computed from
     * birthday, so updating birthday alone leaves getAge returning the old value.
     */
    private String identityCard;
    private String birthday;
    /**
     * Age is text, not a number, so a caller doing arithmetic must parse it and handle null or
     * non-numeric values itself.
     */
    private String age;
    private String sex;
    private String nation;
    private String politicalAffiliation;
    private String profession;
    private String bloodType;
    /**
     * Kept as a String rather than a boolean, so it can hold any text, including null; no allowed
     * values are checked.
     */
    private String rhNegative;
    private String maritalStatus;
    private String workStatus;
    private String workStrength;
    private String education;
    private String mainDiseaseName;
    private String workUnit;
    private String employmentSituation;
    private String currentHealthProblem;
    /**
     * Text with no allowed values enforced here; any meaning of its contents is decided by the
     * code that reads it.
     */
    private String hospitalDataAuth;
    /**
     * Code and title are separate fields with no lookup between them, so changing the code alone
     * leaves a stale title. The same holds for mainPayWayCode and mainPayWayTitle.
     */
    private String socialSecurityTypeCode;
    private String socialSecurityId;
    private String socialSecurityTypeTitle;
    private String minder;
    private String phone;
    private String homeTel;
    private String email;
    private String income;
    private String areaInfo;
    private String homeAddress;
    /**
     * weight and height are free text with no unit or range check, so any string is accepted,
     * numeric or not.
     */
    private String weight;
    private String height;
    /**
     * Free text; no length limit is applied here.
     */
    private String description;
    private String mainPayWayCode;
    private String mainPayWayTitle;
    private String centerName;
    private String healthArchivesCoding;
    /**
     * Held as a plain string with no format check.
     */
    private String headPic;

    /**
     * Getters return the stored reference unchanged, or null if the setter was never called.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters overwrite the field without any check, so passing null clears a previously set
     * value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public String getInsuranceAccount() {
        return insuranceAccount;
    }

    public void setInsuranceAccount(String insuranceAccount) {
        this.insuranceAccount = insuranceAccount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getPoliticalAffiliation() {
        return politicalAffiliation;
    }

    public void setPoliticalAffiliation(String politicalAffiliation) {
        this.politicalAffiliation = politicalAffiliation;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getRhNegative() {
        return rhNegative;
    }

    public void setRhNegative(String rhNegative) {
        this.rhNegative = rhNegative;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getWorkStrength() {
        return workStrength;
    }

    public void setWorkStrength(String workStrength) {
        this.workStrength = workStrength;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getMainDiseaseName() {
        return mainDiseaseName;
    }

    public void setMainDiseaseName(String mainDiseaseName) {
        this.mainDiseaseName = mainDiseaseName;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getEmploymentSituation() {
        return employmentSituation;
    }

    public void setEmploymentSituation(String employmentSituation) {
        this.employmentSituation = employmentSituation;
    }

    public String getCurrentHealthProblem() {
        return currentHealthProblem;
    }

    public void setCurrentHealthProblem(String currentHealthProblem) {
        this.currentHealthProblem = currentHealthProblem;
    }

    public String getHospitalDataAuth() {
        return hospitalDataAuth;
    }

    public void setHospitalDataAuth(String hospitalDataAuth) {
        this.hospitalDataAuth = hospitalDataAuth;
    }

    public String getSocialSecurityTypeCode() {
        return socialSecurityTypeCode;
    }

    public void setSocialSecurityTypeCode(String socialSecurityTypeCode) {
        this.socialSecurityTypeCode = socialSecurityTypeCode;
    }

    public String getSocialSecurityId() {
        return socialSecurityId;
    }

    public void setSocialSecurityId(String socialSecurityId) {
        this.socialSecurityId = socialSecurityId;
    }

    public String getSocialSecurityTypeTitle() {
        return socialSecurityTypeTitle;
    }

    public void setSocialSecurityTypeTitle(String socialSecurityTypeTitle) {
        this.socialSecurityTypeTitle = socialSecurityTypeTitle;
    }

    public String getMinder() {
        return minder;
    }

    public void setMinder(String minder) {
        this.minder = minder;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHomeTel() {
        return homeTel;
    }

    public void setHomeTel(String homeTel) {
        this.homeTel = homeTel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMainPayWayCode() {
        return mainPayWayCode;
    }

    public void setMainPayWayCode(String mainPayWayCode) {
        this.mainPayWayCode = mainPayWayCode;
    }

    public String getMainPayWayTitle() {
        return mainPayWayTitle;
    }

    public void setMainPayWayTitle(String mainPayWayTitle) {
        this.mainPayWayTitle = mainPayWayTitle;
    }

    public String getCenterName() {
        return centerName;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    public String getHealthArchivesCoding() {
        return healthArchivesCoding;
    }

    public void setHealthArchivesCoding(String healthArchivesCoding) {
        this.healthArchivesCoding = healthArchivesCoding;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
