/*
 * Entity carrying a list of delivery addresses through a getter and setter. The list is null until
 * setAddresses is called.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;
import java.util.List;

public class AddressList extends BaseEntity {
    private List<DeliveryAddress> addresses;

    public List<DeliveryAddress> getAddresses() {
        return this.addresses;
    }

    public void setAddresses(List<DeliveryAddress> addresses) {
        this.addresses = addresses;
    }
}
