package com.amap.api.services.help;

/**
 * Stand-in for the AMap search SDK (com.amap.api.services, see Inputtips): a keyword, and the city
 * (its adcode or name) that the suggestions are limited to when city limit is on.
 */
public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
