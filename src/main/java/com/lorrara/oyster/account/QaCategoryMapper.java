package com.lorrara.oyster.account;

import com.lorrara.oyster.account.model.CategoryGroup;
import com.lorrara.oyster.account.model.CategoryItem;
import com.lorrara.oyster.account.model.CategoryResponse;

import java.util.ArrayList;
import java.util.List;

final class QaCategoryMapper<T, R> implements rx.functions.Func1<T, R> {
    public static final QaCategoryMapper INSTANCE = new QaCategoryMapper();

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return a((CategoryResponse) obj);
    }

    /**
     * Builds one QaCategory per category, titled after it, holding one QaGroup per child with type
     * from the child title and its path. submitQa later sends that path. Order is kept; a category
     * without children gets an empty list.
     */
    public final List<QaCategory> a(CategoryResponse categoryResponse) {
        List result = new ArrayList();
        List<CategoryGroup> categories = categoryResponse.getCategories();
        for (CategoryGroup categoryGroup : categories) {
            QaCategory category = new QaCategory();
            List<QaGroup> list = (List) new ArrayList();
            String title = categoryGroup.getTitle();
            category.setTitle(title);
            category.setTypeQAList(list);
            List<CategoryItem> children = categoryGroup.getChildren();
            for (CategoryItem categoryItem : children) {
                QaGroup qaGroup = new QaGroup();
                String childTitle = categoryItem.getTitle();
                qaGroup.setType(childTitle);
                String path = categoryItem.getPath();
                qaGroup.setPath(path);
                list.add(qaGroup);
            }
            result.add(category);
        }
        return result;
    }
}
