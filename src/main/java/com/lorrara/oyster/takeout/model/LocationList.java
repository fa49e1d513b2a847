/*
 * Entity holding LocationInfo items under the name addresses. getAddresses returns null until
 * setAddresses is called.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;
import java.util.List;

public class LocationList extends BaseEntity {
    private List<LocationInfo> addresses;

    public List<LocationInfo> getAddresses() {
        return this.addresses;
    }

    public void setAddresses(List<LocationInfo> addresses) {
        this.addresses = addresses;
    }
}
