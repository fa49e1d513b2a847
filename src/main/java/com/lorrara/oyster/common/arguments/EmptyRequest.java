/*
 * A BaseRequest subtype with no fields of its own, so only its type carries information.
 */
package com.lorrara.oyster.common.arguments;

public final class EmptyRequest extends BaseRequest {
    private static final long serialVersionUID = 356364081226678428L;
}
