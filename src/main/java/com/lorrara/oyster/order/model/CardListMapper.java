/*
 * Turns a BankCardList into a list of Card. It converts each BankCard through
 * UnionPayRepository.toCard and then sorts with the default card at the front. A null cards list
 * yields null instead of an empty list.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.order.payment.detail.BankCard;
import com.lorrara.oyster.order.payment.detail.BankCardList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

final class CardListMapper<T, R> implements Func1<T, R> {
    /**
     * Stored but not read in call(); toCard is reached statically.
     */
    final UnionPayRepository repository;

    CardListMapper(UnionPayRepository unionPayRepository) {
        this.repository = unionPayRepository;
    }

    @Override
    public final Object call(Object o) {
        final BankCardList bankCardList = (BankCardList) o;
        Object obj;
        // A null cards list skips mapping and returns null; an empty list yields an empty sorted
        // list.
        List list = bankCardList.cards;
        if (list != null) {
            Intrinsics.checkExpressionValueIsNotNull(list, "it");
            Iterable<BankCard> iterable = list;
            // collectionSizeOrDefault returns the list size here, since cards is a Collection, and
            // falls back to 10 only for non-collection iterables.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (BankCard bankCard : iterable) {
                Intrinsics.checkExpressionValueIsNotNull(bankCard, "it");
                arrayList.add(UnionPayRepository.toCard(bankCard));
            }
            // Default card first, the rest by ascending id
            obj = CollectionsKt.sortedWith((List) arrayList, (Comparator) new Comparator<T>() {
                @Override
                public final int compare(T t, T t2) {
                    Card card = (Card) t;
                    Card card2 = (Card) t2;
                    int i = -1;
                    // The default card is matched by id against bankCardList.defaultCard and
                    // placed first. For example, ids 5, 2, 9 with default 9 sort to 9, 2, 5.
                    if (card.getId() == bankCardList.defaultCard) {
                        return -1;
                    }
                    if (card2.getId() == bankCardList.defaultCard) {
                        return 1;
                    }
                    // A three-way comparison of ids gives 1, 0 or -1, which the branches below
                    // return unchanged.
                    int i2 = card.getId() > card2.getId() ? 1 : card.getId() >= card2.getId() ? 0 : -1;
                    if (i2 > 0) {
                        i = 1;
                    } else if (i2 >= 0) {
                        i = 0;
                    }
                    return i;
                }
            });
        } else {
            obj = null;
        }
        return obj;
    }
}
