/*
 * Plain data holder for one place: name, codes, type, aliases, pinyin, an availability flag and
 * the text a search matched, all in public mutable fields.
 */
package com.lorrara.oyster.position.location2;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public final class Location extends BaseEntity {
    public String name;
    public String mcCode;
    public String minADCode;
    public String type;
    public List<String> alias;
    public String pinyin;
    public boolean available;
    public String matchedText;

    /**
     * Every string field starts empty rather than null; alias stays null and available stays false
     * until set.
     */
    public Location() {
        this.name = "";
        this.mcCode = "";
        this.minADCode = "";
        this.type = "";
        this.pinyin = "";
        this.matchedText = "";
    }

}
