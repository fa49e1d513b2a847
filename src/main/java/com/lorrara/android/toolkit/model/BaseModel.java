/*
 * Empty Serializable base type that lets subclasses such as AppInfo be serialized.
 */
package com.lorrara.android.toolkit.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
