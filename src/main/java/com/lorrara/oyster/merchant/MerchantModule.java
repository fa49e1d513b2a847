/*
 * Stateless type handed to the merchant providers; it declares no members.
 */
package com.lorrara.oyster.merchant;

public final class MerchantModule {
}
