/*
 * Push payload that fastjson fills through its setters: the action, alert, badge and sound
 * strings, plus an Extra holding a treat id and an isCreator flag. PushReceiver uses alert as the
 * visible text. It hands Extra to the click handler or to MainActivity, and narrows the treat id
 * into the notification id.
 */
package com.lorrara.oyster.push;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorrara.oyster.common.entity.BaseEntity;

public class PushMessage extends BaseEntity {
    private String action;
    private String alert;
    private String badge;
    private String sound;
    private Extra extra;

    public PushMessage() {
    }

    public String getAction() {
        return action;
    }

    public String getAlert() {
        return alert;
    }

    public String getBadge() {
        return badge;
    }

    public Extra getExtra() {
        return extra;
    }

    public String getSound() {
        return sound;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    @Override
    public String toString() {
        // badge is printed without quotes, unlike the other strings; extra is rendered through
        // Extra.toString().
        return "PushMessage{action='" + this.action + '\'' + ", alert='" + this.alert + '\'' + ", badge=" + this.badge + ", sound='" + this.sound + '\'' + ", extra=" + this.extra + '}';
    }

    /**
     * Nested payload part; it extends BaseEntity like the outer message, so it can travel as an
     * intent extra the same way.
     */
    public static final class Extra extends BaseEntity {
        /**
         * Pins the JSON key to isCreator: the accessors are named IsCreator and setCreator, so
         * bean naming alone would not map that key.
         */
        @JSONField(name = "isCreator")
        private boolean isCreator;
        /**
         * Kept as a long here; PushReceiver casts it to int for the notification id.
         */
        private long treatId;

        public final boolean IsCreator() {
            return this.isCreator;
        }

        public final long getTreatId() {
            return this.treatId;
        }

        public final void setCreator(boolean isCreator) {
            this.isCreator = isCreator;
        }

        public final void setTreatId(long treatId) {
            this.treatId = treatId;
        }

        @Override
        public final String toString() {
            return "Extra{isCreator=" + this.isCreator + ", treatId=" + this.treatId + '}';
        }
    }
}
