/*
 * Declares the two card-binding events, bindCard and onCancel, plus a static slot holding the
 * current handler. The bind-card fragment calls bindCard through this slot, and the web payment
 * screen calls onCancel through it.
 */
package com.lorrara.oyster.order.thirdpay;

public abstract class CardBindCallback {
    public static final Companion Companion = new Companion((byte) 0);
    static CardBindCallback instance;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public static final void setInstance(CardBindCallback cardBindCallback) {
        instance = cardBindCallback;
    }

    public static final CardBindCallback getInstance() {
        return instance;
    }

    public abstract void bindCard(String cardNumber);

    public abstract void onCancel();
}
