package com.avos.avoscloud;

/**
 * Stand-in for LeanCloud's AVException (push service SDK, not served): the error a save reports.
 */
public class AVException extends Exception {
}
