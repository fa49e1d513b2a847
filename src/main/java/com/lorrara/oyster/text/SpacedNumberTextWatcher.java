/*
 * Text watcher that regroups typed input into blocks of four characters separated by spaces. Only
 * onTextChanged does any work: for a single inserted character it strips every space, rebuilds the
 * grouped string and passes it to the subclass's onTextFormatted when it differs from the current
 * text. Deletions, multi-character pastes and replacements are left unchanged.
 */
package com.lorrara.oyster.text;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

@Metadata
public abstract class SpacedNumberTextWatcher implements TextWatcher {
    public static final Companion companion = new Companion();
    private static final Regex spaceStripper = new Regex(" ");

    public abstract void onTextFormatted(CharSequence charSequence);

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        StringBuilder sb = new StringBuilder("onTextChanged s=");
        sb.append(charSequence);
        sb.append(", start=");
        sb.append(i);
        sb.append(", count=");
        sb.append(i3);
        sb.append(", before=");
        sb.append(i2);
        // Every change is written to standard output, whether or not it gets reformatted.
        System.out.println(sb.toString());
        if (charSequence != null && i3 == 1 && i2 == 0) {
            String stripped = spaceStripper.replace(charSequence, "");
            StringBuilder sb2 = new StringBuilder(stripped);
            int length = stripped.length();
            int i4 = 0;
            // Insert a space before every group of four characters.
            for (int i5 = 0; i5 < length; i5++) {
                // i4 counts the spaces inserted so far and shifts later insert positions. Example:
                // "123456789" gets spaces before original indexes 4 and 8, giving "1234 5678 9".
                if (!(i5 == 0 || i5 % 4 != 0)) {
                    sb2.insert(i5 + i4, ' ');
                    i4++;
                }
            }
            // onTextFormatted fires only when the spacing actually changes: typing "5" after "1234
            // " leaves "1234 5" as it is, while "12345" becomes "1234 5" and fires.
            if (!Intrinsics.areEqual((Object) charSequence.toString(), (Object) sb2.toString())) {
                onTextFormatted(sb2);
            }
        }
    }

    @Metadata
    public static final class Companion {
        private Companion() {
        }
    }
}
