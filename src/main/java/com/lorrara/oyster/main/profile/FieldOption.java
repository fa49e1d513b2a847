/*
 * Data holder for one option of a form field, with an integer id, a label and an integer weight;
 * FormField.getOptionIndex looks options up by id.
 */
package com.lorrara.oyster.main.profile;

import com.lorrara.android.toolkit.model.BaseModel;

public final class FieldOption extends BaseModel {
    private int id;
    private String label;
    private int weight;

    public final int getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final void setWeight(int i) {
        this.weight = i;
    }
}
