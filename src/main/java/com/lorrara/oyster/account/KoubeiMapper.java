/*
 * Maps a HelpTopicList into a list of QaItem for getGroups, one item per topic in the same order;
 * an empty topic list yields an empty result.
 */
package com.lorrara.oyster.account;

import com.lorrara.oyster.account.model.HelpTopic;
import com.lorrara.oyster.account.model.HelpTopicList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class KoubeiMapper<T, R> implements rx.functions.Func1<T, R> {
    public static final KoubeiMapper INSTANCE = new KoubeiMapper();

    @Override // rx.functions.Func1
    public final Object call(Object o) {
        HelpTopicList helpTopicList = (HelpTopicList) o;
        List<HelpTopic> topics = helpTopicList.getTopics();
        Iterable<HelpTopic> iterable = topics;
        // The initial capacity comes from the topic count.
        Collection arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Same field mapping as AccountRepositoryImpl.toQaItem, written out here: title goes
            // to question, answer to answer, illustration image to picture and illustration note
            // to pictureAnnotation.
            QaItem qaItem = new QaItem();
            HelpTopic helpTopic = (HelpTopic) it.next();
            String answer = helpTopic.getAnswer();
            qaItem.setAnswer$app_productRelease(answer);
            String title = helpTopic.getTitle();
            qaItem.setQuestion$app_productRelease(title);
            qaItem.setPicture$app_productRelease(helpTopic.getIllustrationImg());
            qaItem.setPictureAnnotation$app_productRelease(helpTopic.getIllustrationNote());
            arrayList.add(qaItem);
        }
        return (List) arrayList;
    }
}
