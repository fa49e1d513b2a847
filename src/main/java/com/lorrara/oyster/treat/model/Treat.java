/*
 * Holds one treat record as read from JSON: its description, merchant, status, people, cost
 * center, standard, approval flags and action history. Two lookups turn raw JSON parts into richer
 * objects when asked. getMyMerchant builds a merchant from merchantJson once and caches it, and
 * getOrder falls back to a takeout order converted from takeoutOrderJson when no regular order is
 * set. Identity rests on id alone, which equals, hashCode and update all compare. update merges a
 * newer copy of the same treat into this one, so a held instance can be refreshed in place.
 */
package com.lorrara.oyster.treat.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorrara.oyster.common.entity.ApprovalRecord;
import com.lorrara.oyster.common.entity.BaseEntity;
import com.lorrara.oyster.common.entity.CostCenter;
import com.lorrara.oyster.common.entity.Member;
import com.lorrara.oyster.merchant.JsonMerchantFactory;
import com.lorrara.oyster.merchant.entity.Merchant;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.takeout.TakeOutHelper;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.takeout.model.RegularOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Treat extends BaseEntity {
    private static final long serialVersionUID = 9094643079874741438L;

    private String description;
    /**
     * Serialized under the key merchant; getMyMerchant turns it into the richer merchant type.
     */
    @JSONField(name = "merchant")
    private Merchant merchantJson;
    private String status;
    private Member creator;
    private Member approver;
    private CostCenter costCenter;

    private TreatStandard treatStandard;
    private ApprovalRecord reimbursement;

    /**
     * The annotation pins the JSON key to isApprovalPushed, matching the setIsApprovalPushed
     * setter name; the same holds for the two flags below.
     */
    @JSONField(name = "isApprovalPushed")
    private boolean isApprovalPushed;
    @JSONField(name = "isReimbursementPushed")
    private boolean isReimbursementPushed;
    @JSONField(name = "isPostApproval")
    private boolean isPostApproval;

    /**
     * Sole basis of equality, of hashing and of the same-treat check in update.
     */
    private long id;
    /**
     * Held in milliseconds once set through setUpdatedAt.
     */
    private long updatedAt;
    private String objection;

    private int plannedAttendance;
    private long reservationId;
    private Order order;
    private TreatInfo latestAction;
    /**
     * Starts empty, and both setActions and update skip null, so this class's own methods never
     * leave it null.
     */
    private List<TreatInfo> actions = new ArrayList<>();
    /**
     * Cache filled lazily by getMyMerchant; update clears it when merchantJson changes.
     */
    private com.lorrara.oyster.merchant.Merchant myMerchant;
    private RegularOrder takeoutOrderJson;
    /**
     * Converted form of takeoutOrderJson, set by setTakeoutOrder and refreshed by
     * getMyTakeoutOrder.
     */
    private TakeoutOrder takeOutOrder;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Treat treat = (Treat) o;

        // Only id counts, so two copies with different content but the same id are equal.
        return id == treat.id;

    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones and uses id alone, as equals does. For example,
        // id 5 gives 5, and id 2^32 + 5 gives 4.
        return (int) (id ^ (id >>> 32));
    }

    public String getDescription() {
        return description;
    }

    public Merchant getMerchantJson() {
        return merchantJson;
    }

    public com.lorrara.oyster.merchant.Merchant getMyMerchant() {
        // Built only once. Later calls reuse the cache until update swaps merchantJson or
        // setMyMerchant replaces it. With no merchantJson, the current value, possibly null, is
        // returned as is.
        if (myMerchant == null && merchantJson != null) {
            myMerchant = new JsonMerchantFactory().create(merchantJson,null);
        }
        return myMerchant;
    }

    public String getStatus() {
        return status;
    }

    public Member getCreator() {
        return creator;
    }

    public Member getApprover() {
        return approver;
    }

    public CostCenter getCostCenter() {
        return costCenter;
    }

    public TreatStandard getTreatStandard() {
        return treatStandard;
    }

    public ApprovalRecord getReimbursement() {
        return reimbursement;
    }

    public boolean isApprovalPushed() {
        return isApprovalPushed;
    }

    public boolean isReimbursementPushed() {
        return isReimbursementPushed;
    }

    public boolean isPostApproval() {
        return isPostApproval;
    }

    public long getId() {
        return id;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getObjection() {
        return objection;
    }

    public TreatInfo getLatestAction() {
        return latestAction;
    }

    public List<TreatInfo> getActions() {
        return actions;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMerchantJson(Merchant merchantJson) {
        this.merchantJson = merchantJson;
    }

    public void setMyMerchant(com.lorrara.oyster.merchant.Merchant myMerchant) {
        this.myMerchant = myMerchant;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreator(Member creator) {
        this.creator = creator;
    }

    public void setApprover(Member approver) {
        this.approver = approver;
    }

    public void setCostCenter(CostCenter costCenter) {
        this.costCenter = costCenter;
    }

    public void setTreatStandard(TreatStandard treatStandard) {
        this.treatStandard = treatStandard;
    }

    public void setReimbursement(ApprovalRecord reimbursement) {
        this.reimbursement = reimbursement;
    }

    public void setIsApprovalPushed(boolean approvalPushed) {
        isApprovalPushed = approvalPushed;
    }

    public void setIsReimbursementPushed(boolean reimbursementPushed) {
        isReimbursementPushed = reimbursementPushed;
    }

    public void setIsPostApproval(boolean postApproval) {
        isPostApproval = postApproval;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUpdatedAt(long updatedAt) {
        // The value arrives in seconds and is stored in milliseconds, for example 1500000000 becomes
        // 1500000000000. Passing in a value from getUpdatedAt scales it again.
        this.updatedAt = updatedAt * 1000;
    }

    public void setObjection(String objection) {
        this.objection = objection;
    }

    public void setLatestAction(TreatInfo latestAction) {
        this.latestAction = latestAction;
    }

    public void setActions(List<TreatInfo> actions) {
        // A null argument is ignored and the current list stays.
        if (actions != null) {
            // Sorts the caller's list in place, oldest createdAt first. Collections.sort is
            // stable, so entries with equal times keep their order. The list itself is then held,
            // not a copy.
            Collections.sort(actions, new Comparator<TreatInfo>() {
                @Override
                public int compare(TreatInfo o1, TreatInfo o2) {
                    return o1.getCreatedAt() > o2.getCreatedAt() ? 1
                            : (o1.getCreatedAt() < o2.getCreatedAt() ? -1 : 0);
                }
            });
            this.actions = actions;
        }
    }

    public Order getOrder() {
        // A set regular order wins; otherwise the takeout order, which is a kind of Order here, is
        // returned.
        return order != null ? order : getMyTakeoutOrder();
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public int getPlannedAttendance() {
        return plannedAttendance;
    }

    public void setPlannedAttendance(int plannedAttendance) {
        this.plannedAttendance = plannedAttendance;
    }

    public long getReservationId() {
        return reservationId;
    }

    public void setReservationId(long reservationId) {
        this.reservationId = reservationId;
    }

    public RegularOrder getTakeoutOrderJson() {
        return takeoutOrderJson;
    }

    public void setTakeoutOrder(RegularOrder takeoutOrder) {
        this.takeoutOrderJson = takeoutOrder;
        // Converts at once so the takeout order is ready. By bean naming, this setter binds the
        // property takeoutOrder, while the getter exposes takeoutOrderJson.
        this.takeOutOrder = TakeOutHelper.INSTANCE.toOrder(takeoutOrderJson);
    }

    private TakeoutOrder getMyTakeoutOrder() {
        // Rebuilt from the raw order on every call while one is present. This way a
        // takeoutOrderJson taken in by update is picked up even though update leaves takeOutOrder
        // alone.
        if (takeoutOrderJson != null) {
            takeOutOrder = TakeOutHelper.INSTANCE.toOrder(takeoutOrderJson);
        }
        return takeOutOrder;
    }

    public void update(Treat treat) {
        // Merges only a copy of the same treat; a null or a different id leaves this one
        // untouched.
        if (treat == null || treat.id != this.id) return;
        if (treat.description != null) {
            description = treat.description;
        }
        if (treat.merchantJson != null) {
            merchantJson = treat.merchantJson;
            // Dropping the cache lets getMyMerchant rebuild from the new JSON; a myMerchant in the
            // incoming copy, checked next, still wins.
            myMerchant = null;
        }
        if (treat.myMerchant != null) {
            myMerchant = treat.myMerchant;
        }
        if (treat.status != null) {
            status = treat.status;
        }
        if (treat.latestAction != null) {
            latestAction = treat.latestAction;
        }
        if (treat.treatStandard != null) {
            treatStandard = treat.treatStandard;
        }
        if (treat.creator != null) {
            creator = treat.creator;
        }
        // Primitive fields are copied even when zero or false, unlike object fields, which only
        // overwrite when non-null. This value is already in milliseconds, so it is copied directly
        // rather than through setUpdatedAt, which would scale it again.
        updatedAt = treat.updatedAt;
        isApprovalPushed = treat.isApprovalPushed;
        isReimbursementPushed = treat.isReimbursementPushed;
        isPostApproval = treat.isPostApproval;
        if (treat.objection != null) {
            objection = treat.objection;
        }
        if (treat.order != null) {
            order = treat.order;
        }
        if (treat.approver != null) {
            approver = treat.approver;
        }
        if (treat.actions != null) {
            // Taken as it stands; setActions is not called, so no sorting happens here.
            actions = treat.actions;
        }
        if (treat.costCenter != null) {
            costCenter = treat.costCenter;
        }
        if (treat.reimbursement != null) {
            reimbursement = treat.reimbursement;
        }
        plannedAttendance = treat.plannedAttendance;
        reservationId = treat.reservationId;
        if (treat.takeoutOrderJson != null) {
            takeoutOrderJson = treat.takeoutOrderJson;
        }
    }
}
