/*
 * Checked exception that carries a string code and a description; getMessage returns the toString
 * text, so both fields appear wherever the message is logged.
 */
package com.lorrara.http;

public final class BusinessException extends Exception {
    public String code;
    public String description;

    public BusinessException(String code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public final String getMessage() {
        return this.toString();
    }

    @Override
    public final String toString() {
        return "MEBusinessException{code=" + this.code + ", description=" + this.description + "}";
    }
}
