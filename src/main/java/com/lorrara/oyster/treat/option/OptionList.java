/*
 * Carries a list of Option values in a single public field.
 */
package com.lorrara.oyster.treat.option;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public class OptionList extends BaseEntity {
    public List<Option> options;
}
