/*
 * Entity holding a launch URL that starts empty, not null.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public class LaunchInfo extends BaseEntity {
    public String launchUrl = "";
}
