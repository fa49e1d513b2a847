/*
 * Holds a staff member's profile and their corporation's settings as flat fields, and assembles
 * Member, CorpInfo and TreatStandard objects from them on demand. Each of those objects is built
 * on the first get from the flat fields, then cached in a volatile field. After that, setters
 * reach a cached object only where the setter forwards the change, as setStaffName and
 * setStaffAvatar do. Gender is stored in backend form through toBackendGenderString and turned
 * back into display text by getGenderString. A static volatile field holds a shared instance, and
 * clearViewRefs drops the view references held by the corp form fields' conditions.
 */
package com.lorrara.oyster.main.profile;

import com.lorrara.android.toolkit.model.BaseModel;
import com.lorrara.oyster.account.model.CorpInfo;
import com.lorrara.oyster.common.entity.CostCenter;
import com.lorrara.oyster.common.entity.Member;
import com.lorrara.oyster.treat.model.TreatStandard;

import java.util.List;

public class UserProfile extends BaseModel {

    //region +++++++ 静态方法 +++++++
    public static String toBackendGenderString(String genderString) {
        // Maps display or backend gender text to the backend code. For example, "男" gives "m", "f"
        // stays "f", and anything else, such as "" or "F", becomes "none". A null argument throws
        // NullPointerException, because switching on a null String does.
        switch (genderString) {
            case "男":
                genderString = "m";
                break;
            case "女":
                genderString = "f";
                break;
            case "m":
            case "f":
                break;
            default:
                genderString = "none";
                break;
        }
        return genderString;
    }
    //endregion

    //region +++++++ 单例 +++++++
    public static volatile UserProfile profile;
    //endregion

    /**
     * 是否使用成本中心
     */
    public boolean corpUsingCostCenter = true;

    /**
     * These public corp flags are copied into the CorpInfo that getCorp builds. Changing them
     * after that first call does not reach the cached corp.
     */
    public boolean corpUsingTakeout;
    public int corpTakeoutDeliveryFeePolicy;
    public String corpTakeoutUsage;

    /**
     * These flat fields are the source data that the lazy getters copy from. Not all of them are
     * copied; for example, corpOfflinePayPolicy, corpAvatar and corpCreatedAt stay out of
     * CorpInfo.
     */
    private String corpOfflinePayPolicy;
    private String corpPostApprovalPolicy;
    private String corpReimbursementPolicy;
    private List<FormField> corpFields;
    private String corpName;
    private String staffGender;
    private List<CostCenter> costCenters;
    private int staffUpdatedAt;
    private long staffId;
    private long corpId;
    private String corpNamespace;
    private String staffName;
    private String corpAvatar;
    private String staffAvatar;
    private String staffEmail;
    private String corpPaymentTroubleshooting;
    private String staffRole;
    private int corpCreatedAt;
    private long approverId;
    private String approverName;
    private String departmentName;
    private String staffNo;
    private String staffPhoneNumber;
    private String treatStandardType;
    private int treatStandardLimitCent;
    private boolean isStaffAutoApproved;
    private String corpAutoApprovalType;
    private boolean staffIsApprover;
    private boolean corpIdDemo;
    private boolean corpShowTreatStandard;

    private boolean staffIsActivated;

    /**
     * Each of these volatile fields caches an object built by a getter. Volatile makes an instance
     * written by one thread visible to other threads.
     */
    private volatile Member approver;
    private volatile Member staff;
    private volatile CorpInfo corp;
    private int staffTreatStandardId;

    private volatile TreatStandard treatStandard;
    /**
     * Alipay binding state and the nested account are plain stored values here. No getter derives
     * them from other fields.
     */
    private boolean koubeiPayAvailable;
    private AlipayAccount alipayAccount;
    private boolean alipayAccountBind;
    private long alipayAccountLastUpdate;
    /**
     * 发票抬头
     */
    private String invoiceTitle;

    /**
     * 企业账号纳税人
     */
    private String taxNo;

    /**
     * Clears the view held by every condition of every corp form field, so this long-lived profile
     * keeps no references to views. It does nothing when corpFields is null. Every field's
     * getCondition() must return a non-null list, or the loop throws.
     */
    public void clearViewRefs() {
        if (corpFields != null) {
            for (FormField field : corpFields) {
                for (Condition condition : field.getCondition()) {
                    condition.setView(null);
                }
            }
        }
    }

    //region +++++++ 属性 +++++++

    public AlipayAccount getAlipayAccount() {
        return alipayAccount;
    }

    public boolean getAlipayAccountBind() {
        return alipayAccountBind;
    }

    public long getAlipayAccountLastUpdate() {
        return alipayAccountLastUpdate;
    }

    /**
     * Builds the approver only when approverId is nonzero, so with id 0 it returns null. Once
     * built, the approver is cached. Later setApproverId or setApproverName calls do not change
     * it.
     */
    public Member getApprover() {
        if (approver == null && approverId != 0) {
            Member _approver = new Member();
            _approver.setId(approverId);
            _approver.setName(approverName);
            approver = _approver;
        }
        return approver;
    }

    public long getApproverId() {
        return approverId;
    }

    public String getApproverName() {
        return approverName;
    }

    public CorpInfo getCorp() {
        // Unlike the approver, the corp is built even when corpId is 0, so this never returns
        // null. It copies the corp fields as they are at the first call.
        if (corp == null) {
            CorpInfo _corp = new CorpInfo();
            _corp.setId(corpId);
            _corp.setName(corpName);
            _corp.setDomain(corpNamespace);
            _corp.setPostApprovalPolicy(corpPostApprovalPolicy);
            _corp.setReimbursementPolicy(corpReimbursementPolicy);
            _corp.setIsShowTreatStandard(corpShowTreatStandard);
            _corp.setPaymentTroubleshooting(corpPaymentTroubleshooting);
            _corp.takeOutPolicy = corpUsingTakeout;
            _corp.takeoutDeliveryFeePolicy = corpTakeoutDeliveryFeePolicy;
            _corp.usingCostCenter = corpUsingCostCenter;
            _corp.takeoutUsage = corpTakeoutUsage;
            corp = _corp;
        }
        return corp;
    }

    public String getCorpAutoApprovalType() {
        return corpAutoApprovalType;
    }

    public String getCorpAvatar() {
        return corpAvatar;
    }

    public int getCorpCreatedAt() {
        return corpCreatedAt;
    }

    public List<FormField> getCorpFields() {
        return corpFields;
    }

    public long getCorpId() {
        return corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getCorpNamespace() {
        return corpNamespace;
    }

    public String getCorpOfflinePayPolicy() {
        return corpOfflinePayPolicy;
    }

    public String getCorpPaymentTroubleshooting() {
        return corpPaymentTroubleshooting;
    }

    public String getCorpPostApprovalPolicy() {
        return corpPostApprovalPolicy;
    }

    public String getCorpReimbursementPolicy() {
        return corpReimbursementPolicy;
    }

    public List<CostCenter> getCostCenters() {
        return costCenters;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getGenderString() {
        // Reverses toBackendGenderString for display. "f" and "m" become the Chinese labels, while
        // null, "none" or any other value keeps the placeholder text.
        String gen = "暂未填写";
        if (staffGender != null) {
            switch (staffGender) {
                case "f":
                    gen = "女";
                    break;
                case "m":
                    gen = "男";
                    break;
            }
        }
        return gen;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    /**
     * This builds a snapshot of the staff fields on first call. Later, setStaffName and
     * setStaffAvatar update the cached member, but setStaffId, setStaffPhoneNumber and
     * setStaffUpdatedAt do not.
     */
    public Member getStaff() {
        if (staff == null) {
            Member _staff = new Member();
            _staff.setId(staffId);
            _staff.setUpdatedAt(staffUpdatedAt);
            _staff.setPhoneNumber(staffPhoneNumber);
            _staff.setName(staffName);
            _staff.setAvatarImage(staffAvatar);
            staff = _staff;
        }
        return staff;
    }

    public String getStaffAvatar() {
        return staffAvatar;
    }

    public String getStaffEmail() {
        return staffEmail;
    }

    public String getStaffGender() {
        return staffGender;
    }

    public long getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffNo() {
        return staffNo;
    }

    public String getStaffPhoneNumber() {
        return staffPhoneNumber;
    }

    public String getStaffRole() {
        return staffRole;
    }

    public int getStaffTreatStandardId() {
        return staffTreatStandardId;
    }

    public int getStaffUpdatedAt() {
        return staffUpdatedAt;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public TreatStandard getTreatStandard() {
        // Returns null while staffTreatStandardId is 0. Otherwise it builds the standard from the
        // type and the limit in cents, then caches it. Later changes to those three fields are not
        // reflected once the standard is cached.
        if (treatStandard == null && staffTreatStandardId != 0) {
            TreatStandard _treatStandard = new TreatStandard();
            _treatStandard.setId(staffTreatStandardId);
            _treatStandard.setType(treatStandardType);
            _treatStandard.setLimitInCent(treatStandardLimitCent);
            treatStandard = _treatStandard;
        }
        return treatStandard;
    }

    public int getTreatStandardLimitCent() {
        return treatStandardLimitCent;
    }

    public String getTreatStandardType() {
        return treatStandardType;
    }

    public boolean isBaierCorp() {
        // True only for corpId 5.
        return corpId == 5;
    }

    public boolean isCorpIdDemo() {
        return corpIdDemo;
    }

    public boolean isCorpShowTreatStandard() {
        return corpShowTreatStandard;
    }

    public boolean isKoubeiPayAvailable() {
        return koubeiPayAvailable;
    }

    public boolean isStaffAutoApproved() {
        return isStaffAutoApproved;
    }

    public boolean isStaffIsActivated() {
        return staffIsActivated;
    }

    public boolean isUserPayFreight() {
        // True for every delivery fee policy value except 2. The default of 0 therefore counts as
        // the user paying the freight.
        return corpTakeoutDeliveryFeePolicy != 2;
    }

    public void setAlipayAccount(AlipayAccount alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAlipayAccountBind(boolean alipayAccountBind) {
        this.alipayAccountBind = alipayAccountBind;
    }

    public void setAlipayAccountLastUpdate(long alipayAccountLastUpdate) {
        this.alipayAccountLastUpdate = alipayAccountLastUpdate;
    }

    public void setApproverId(long approverId) {
        this.approverId = approverId;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public void setCorpAutoApprovalType(String corpAutoApprovalType) {
        this.corpAutoApprovalType = corpAutoApprovalType;
    }

    public void setCorpAvatar(String corpAvatar) {
        this.corpAvatar = corpAvatar;
    }

    public void setCorpCreatedAt(int corpCreatedAt) {
        this.corpCreatedAt = corpCreatedAt;
    }

    public void setCorpFields(List<FormField> corpFields) {
        this.corpFields = corpFields;
    }

    public void setCorpId(long corpId) {
        this.corpId = corpId;
    }

    public void setCorpIdDemo(boolean corpIdDemo) {
        this.corpIdDemo = corpIdDemo;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setCorpNamespace(String corpNamespace) {
        this.corpNamespace = corpNamespace;
    }

    public void setCorpOfflinePayPolicy(String corpOfflinePayPolicy) {
        this.corpOfflinePayPolicy = corpOfflinePayPolicy;
    }

    public void setCorpPaymentTroubleshooting(String corpPaymentTroubleshooting) {
        this.corpPaymentTroubleshooting = corpPaymentTroubleshooting;
    }

    public void setCorpPostApprovalPolicy(String corpPostApprovalPolicy) {
        this.corpPostApprovalPolicy = corpPostApprovalPolicy;
    }

    public void setCorpReimbursementPolicy(String corpReimbursementPolicy) {
        this.corpReimbursementPolicy = corpReimbursementPolicy;
    }

    public void setCorpShowTreatStandard(boolean corpShowTreatStandard) {
        this.corpShowTreatStandard = corpShowTreatStandard;
    }

    public void setCostCenters(List<CostCenter> costCenters) {
        this.costCenters = costCenters;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setKoubeiPayAvailable(boolean koubeiPayAvailable) {
        this.koubeiPayAvailable = koubeiPayAvailable;
    }

    /**
     * This writes the isStaffAutoApproved field, which isStaffAutoApproved() reads.
     */
    public void setStaffAutoApproved(boolean staffAutoApproved) {
        isStaffAutoApproved = staffAutoApproved;
    }

    public void setStaffAvatar(String staffAvatar) {
        // The new avatar is also pushed into an already built staff member, so getStaff() stays in
        // sync with it.
        this.staffAvatar = staffAvatar;
        if (staff != null) {
            staff.setAvatarImage(staffAvatar);
        }
    }

    public void setStaffEmail(String staffEmail) {
        this.staffEmail = staffEmail;
    }

    public void setStaffGender(String genderString) {
        // The value is stored in normalized backend form, so passing "女" stores "f" and
        // getGenderString later shows "女" again. A null argument throws, as toBackendGenderString
        // does.
        this.staffGender = toBackendGenderString(genderString);
    }

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public void setStaffIsActivated(boolean staffIsActivated) {
        this.staffIsActivated = staffIsActivated;
    }

    public void setStaffIsApprover(boolean staffIsApprover) {
        this.staffIsApprover = staffIsApprover;
    }

    public void setStaffName(String staffName) {
        // The new name is also pushed into an already built staff member. Phone and id have no
        // such forwarding.
        this.staffName = staffName;
        if (staff != null) {
            staff.setName(staffName);
        }
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public void setStaffPhoneNumber(String staffPhoneNumber) {
        this.staffPhoneNumber = staffPhoneNumber;
    }

    public void setStaffRole(String staffRole) {
        this.staffRole = staffRole;
    }

    public void setStaffTreatStandardId(int staffTreatStandardId) {
        // Setting a nonzero id only affects getTreatStandard when no standard has been cached yet.
        this.staffTreatStandardId = staffTreatStandardId;
    }

    public void setStaffUpdatedAt(int staffUpdatedAt) {
        this.staffUpdatedAt = staffUpdatedAt;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public void setTreatStandardLimitCent(int treatStandardLimitCent) {
        this.treatStandardLimitCent = treatStandardLimitCent;
    }

    public void setTreatStandardType(String treatStandardType) {
        this.treatStandardType = treatStandardType;
    }

    /**
     * This is the reader for staffIsApprover. It does not use the get or is prefix that the other
     * accessors use.
     */
    public boolean staffIsApprover() {
        return staffIsApprover;
    }
    //endregion
}
