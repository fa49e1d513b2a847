package com.tbruyelle.rxpermissions;

/**
 * Stand-in for RxPermissions' Permission (not served): one permission and whether it was granted.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
