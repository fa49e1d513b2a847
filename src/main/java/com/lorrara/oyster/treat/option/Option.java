/*
 * Holds one option's label, labelPinyin and id as public fields, with no logic of its own.
 */
package com.lorrara.oyster.treat.option;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class Option extends BaseEntity {
    public String label;
    public String labelPinyin;
    public String id;
}
