/*
 * Order info subtype with no members of its own. It inherits the empty-string name from
 * OrderBaseInfo.
 */
package com.lorrara.oyster.order;

public final class SecondaryOrderInfo extends OrderBaseInfo {
}
