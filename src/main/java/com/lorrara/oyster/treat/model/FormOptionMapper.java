/*
 * An Rx map step that converts an OptionList response into FormOption objects, one per Option,
 * keeping their order.
 */
package com.lorrara.oyster.treat.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;
import com.lorrara.oyster.treat.option.Option;
import com.lorrara.oyster.treat.option.OptionList;
import rx.functions.Func1;

@Metadata
final class FormOptionMapper implements Func1<OptionList, List<FormOption>> {

    public static final FormOptionMapper INSTANCE = new FormOptionMapper();

    @Override
    public final List<FormOption> call(OptionList optionList) {
        ArrayList list = new ArrayList();

        List<Option> options = optionList.options;

        // A null options list yields an empty list rather than null.
        if (options != null) {
            for (Option option: options) {
                FormOption formOption = new FormOption();
                String label = option.label;
                // A null label or id becomes an empty string, because the FormOption setters
                // reject null.
                if (label == null) label = "";
                formOption.setLabel(label);
                String value = option.id;
                if (value == null) value = "";
                formOption.setValue(value);

                String pinyin = option.labelPinyin;

                // Pinyin is copied only when it is non-blank. For example, null or "  " leaves the
                // "#" default in place.
                if (!(pinyin == null || kotlin.text.StringsKt.isBlank(pinyin))) {
                    formOption.setPinyin(pinyin);
                }

                list.add(formOption);
            }
        }
        return list;
    }

    FormOptionMapper() {
    }
}
