/*
 * Kotlin function object used by SelectPresenter.buildIndexedList; invoke unboxes a Character and
 * returns the boxed result of isIndexLetter.
 */
package com.lorrara.oyster.treat.launch;

import java.util.Arrays;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Tells whether a character is one of the sorted index letters
@Metadata
final class LetterMatcher extends Lambda implements Function1 {
    final char[] letters;

    public final boolean isIndexLetter(final char letter) {
        // binarySearch needs letters sorted in ascending order. buildIndexedList fills them from A
        // to Z, so 'Q' is found while '#' or 'q' gives a negative index.
        return Arrays.binarySearch(letters, letter) >= 0;
    }

    LetterMatcher(final char[] letters) {
        super(1);
        this.letters = letters;
    }

    @Override
    public final Object invoke(final Object value) {
        return isIndexLetter(((Character) value).charValue());
    }
}
