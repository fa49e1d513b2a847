/*
 * Holds the code, description and data strings of a response, all public, and prints all three in
 * toString.
 */
package com.lorrara.http;

public final class ApiResponse {

    public String code;

    public String description;

    public String data;

    @Override
    public final String toString() {
        return "MEResponse{" +
                "code='" + this.code + '\'' +
                ", description='" + this.description + '\'' +
                ", data='" + this.data + '\'' +
                '}';
    }
}
