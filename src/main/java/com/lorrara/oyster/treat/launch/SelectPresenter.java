/*
 * Presenter for the option picker of one field type. loadData asks TreatService for the options of
 * that type, keeps them in allItems and shows them grouped by initial letter. filterByKeyword
 * later narrows the same allItems without reloading. Both paths go through buildIndexedList, which
 * returns the rows and a map from each letter to the position of its header. It marks an option
 * checked when the option is in the selected set given to the constructor. Results reach the
 * SelectActivity through showItems.
 */
package com.lorrara.oyster.treat.launch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.collections.CharIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.CharRange;
import com.lorrara.oyster.treat.model.FormOption;
import com.lorrara.oyster.treat.model.TreatService;

@Metadata
public final class SelectPresenter {
    final String type;
    final List<FormOption> allItems;
    /**
     * Tested with contains, so whether an option shows as checked follows FormOption's equals and
     * hashCode.
     */
    private final Set<FormOption> selectedSet;
    final SelectActivity view;
    final TreatService treatRepo;

    public SelectPresenter(final TreatService treatRepo, final SelectActivity view, final String type, final Set<FormOption> selectedSet) {
        Intrinsics.checkParameterIsNotNull((Object) treatRepo, "treatRepo");
        Intrinsics.checkParameterIsNotNull((Object) view, "mvpView");
        Intrinsics.checkParameterIsNotNull((Object) type, "type");
        Intrinsics.checkParameterIsNotNull((Object) selectedSet, "selectedList");
        this.treatRepo = treatRepo;
        this.view = view;
        this.type = type;
        this.selectedSet = selectedSet;
        this.allItems = new ArrayList<FormOption>();
    }

    /**
     * Loads the options of the field; ListMapper groups them off the main thread, the consumers
     * show them or the error on it.
     */
    public final void loadData() {
        this.view.showLoading();
        // The subscription joins the view's subscription set, so whatever manages that set decides
        // when this load is cancelled.
        this.view.getSubscriptions().add(this.treatRepo.listTreatsByType(this.type).map(new ListMapper<List<FormOption>, Pair<List<SelectItem>, Map<String, Integer>>>(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Object>(this), new ErrorConsumer<Object>(this)));
    }

    /**
     * Matches case-sensitively on label or pinyin, because ignoreCase is false; the keyword "zh"
     * keeps an option whose pinyin contains "zh" but not one containing "Zh". Called before
     * loadData has delivered, it searches an empty allItems and shows no rows.
     */
    public final void filterByKeyword(final String s) {
        Intrinsics.checkParameterIsNotNull((Object) s, "keyword");
        final Iterable<FormOption> allItems = (Iterable<FormOption>) this.allItems;
        final Collection collection = new ArrayList();
        for (final FormOption formOption : allItems) {
            if (kotlin.text.StringsKt.contains((CharSequence) formOption.getLabel(), (CharSequence) s, false) || kotlin.text.StringsKt.contains((CharSequence) formOption.getPinyin(), (CharSequence) s, false)) {
                collection.add(formOption);
            }
        }
        final Pair<List<SelectItem>, Map<String, Integer>> buildIndexedList = this.buildIndexedList((List<FormOption>) collection);
        this.view.showItems(buildIndexedList.getFirst(), buildIndexedList.getSecond());
    }

    // Groups the options by the first letter of their pinyin, A-Z first and '#' last,
    // and records the list position where each letter group starts
    final Pair<List<SelectItem>, Map<String, Integer>> buildIndexedList(final List<FormOption> list) {
        // Filled from 'A' to 'Z' in order, which keeps the array sorted as LetterMatcher's binary
        // search requires.
        final char[] letters = new char[26];
        final Iterator iterator = ((Iterable) new CharRange('A', 'Z')).iterator();
        int index = 0;
        while (iterator.hasNext()) {
            letters[index] = ((CharIterator) iterator).nextChar();
            index++;
        }
        final LetterMatcher letterMatcher = new LetterMatcher(letters);
        final ArrayList<SelectItem> list2 = new ArrayList<SelectItem>();
        final Map<String, Integer> map = new LinkedHashMap<String, Integer>();
        final HashMap<Character, List<SelectItem>> map2 = new HashMap<Character, List<SelectItem>>();
        for (final FormOption formOption : list) {
            // The first pinyin character is uppercased, so "zhang" is filed under 'Z'; a digit or
            // any character outside A to Z goes under '#'. An empty pinyin throws from charAt(0).
            char char1 = Character.toUpperCase(formOption.getPinyin().charAt(0));
            if (!letterMatcher.isIndexLetter(char1)) {
                char1 = '#';
            }
            final Character value = char1;
            List<SelectItem> value2;
            // The first option of a letter creates that letter's group with a header row (itemType
            // 1) labelled with the letter, so each group starts with exactly one header.
            if ((value2 = map2.get(value)) == null) {
                final List<SelectItem> list3 = new ArrayList<SelectItem>();
                map2.put(value, list3);
                final SelectItem header = new SelectItem();
                header.setLabel(String.valueOf(value));
                header.itemType = 1;
                list3.add(header);
                value2 = list3;
            }
            final SelectItem selectItem = new SelectItem();
            selectItem.itemType = 0;
            selectItem.setLabel(formOption.getLabel());
            selectItem.treatEntity = formOption;
            // Options keep their input order within a group.
            selectItem.checked = this.selectedSet.contains(formOption);
            value2.add(selectItem);
        }
        // i counts the rows added so far, headers included. With two options under A and one under
        // C, the rows are [A header, a1, a2, C header, c1] and the map is A→0, C→3.
        int i = 0;
        // Groups are emitted from A to Z whatever the HashMap order; the LinkedHashMap keeps the
        // index map in the same order.
        for (char value3 = 'A'; value3 <= 'Z'; ++value3) {
            final List<SelectItem> list4 = map2.get(Character.valueOf(value3));
            if (list4 != null) {
                map.put(String.valueOf(value3), i);
                Intrinsics.checkExpressionValueIsNotNull((Object) list4, "list");
                list2.addAll(list4);
                i += list4.size();
            }
        }
        // The '#' group comes last, and its position is the total row count of the letter groups.
        // An empty input gives an empty list and an empty map.
        final List<SelectItem> list5 = map2.get('#');
        if (list5 != null) {
            map.put("#", i);
            list2.addAll(list5);
        }
        return new Pair<List<SelectItem>, Map<String, Integer>>(list2, map);
    }
}
