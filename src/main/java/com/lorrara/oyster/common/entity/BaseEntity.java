/*
 * Common Serializable root for entity classes, fixing one serialVersionUID.
 */
package com.lorrara.oyster.common.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1400732577470988335L;

}
