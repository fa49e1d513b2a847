/*
 * Builds a two-line label: a title text view with a content text view placed below it inside this
 * RelativeLayout. The constructor reads the starting alignment, title and content from styled
 * attributes, then sets colours, sizes and layout rules. The align field sets the gravity of both
 * views through updateGravity. The title text decides the content colour through updateTitleColor,
 * which is why setTitle re-runs it while setContent does not.
 */
package com.galvolin.titlelinecore;

import android.util.TypedValue;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import kotlin.NoWhenBranchMatchedException;

import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;

public final class InvoiceTitleLine extends RelativeLayout {
    private final AppCompatTextView titleView;
    private final AppCompatTextView contentView;
    private Align                   align;

    private InvoiceTitleLine(Context context) {
        super(context, null, 0);
        titleView = new AppCompatTextView(context);
        contentView = new AppCompatTextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 8 dp to pixels for the top and bottom padding; at density 2.0 this is 16 px.
        this.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
        // Fixed ids are needed because the content view's below rule refers to the title view by
        // id.
        titleView.setId(1);
        contentView.setId(2);
        TypedArray a = context.obtainStyledAttributes(null, OysterIds.Styleable.InvoiceTitleLine);
        Align.Companion companion = Align.Companion;
        Align initialAlign;
        // Attribute value 0 maps to Left and 1 maps to Mid; any other value, including a missing
        // attribute read as 0, falls back to Left.
        switch (a.getInt(0, 0)) {
            case 0:
                initialAlign = Align.Left;
                break;
            case 1:
                initialAlign = Align.Mid;
                break;
            default:
                initialAlign = Align.Left;
                break;
        }
        this.align = initialAlign;
        this.titleView.setText((CharSequence) a.getString(1));
        this.contentView.setText((CharSequence) a.getString(2));
        // Recycling returns the array to the pool, so it must come after the last read from it.
        a.recycle();
        titleView.setTextColor(ContextCompat.getColor(context, R.color.title_line_gray));

        // Runs after the title text is set, so the content colour matches the starting title.
        this.updateTitleColor();
        // getDimension already returns pixels, so COMPLEX_UNIT_PX stops a second density scaling.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.title_line_title_size));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.title_line_content_size));
        // -1 is match_parent width and -2 is wrap_content height.
        RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(-1, -2);
        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(-1, -2);
        // Rule 3 is RelativeLayout.BELOW, which stacks the content under the title.
        p2.addRule(3, this.titleView.getId());
        this.addView((View) this.titleView, (ViewGroup.LayoutParams) p1);
        this.addView((View) this.contentView, (ViewGroup.LayoutParams) p2);
        // Runs after both views are added, so both get the gravity of the starting alignment.
        this.updateGravity();
    }

    /**
     * The byte argument is ignored; this only calls the private constructor.
     */
    public InvoiceTitleLine(Context context, byte marker) {
        this(context);
    }

    /**
     * Left maps to NO_GRAVITY, which leaves the text at its default position, and Mid maps to
     * CENTER. align must not be null, because a switch on a null enum throws NullPointerException.
     */
    private final void updateGravity() {
        int gravity;
        switch (this.align) {
            case Left:

                gravity = Gravity.NO_GRAVITY;
                break;
            case Mid:

                gravity = Gravity.CENTER;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.titleView.setGravity(gravity);
        this.contentView.setGravity(gravity);
    }

    /**
     * The content is grey when the title is null or empty and white otherwise; for example, a
     * title of "" gives grey and "Total" gives white.
     */
    private final void updateTitleColor() {
        AppCompatTextView appCompatView = this.contentView;
        Context context = this.getContext();
        CharSequence charSequence = this.titleView.getText();
        boolean b;

        if (charSequence != null && charSequence.length() != 0) {
            b = false;
        } else {
            b = true;
        }
        int m = b ? R.color.title_line_gray : android.R.color.white;

        appCompatView
                .setTextColor(ContextCompat
                        .getColor(context, m));
    }

    /**
     * Gravity is applied at once, so a change shows without waiting for another update.
     */
    public final void setAlign(Align align) {
        this.align = align;
        this.updateGravity();
    }

    public final void setContent(CharSequence charSequence) {
        this.contentView.setText(charSequence);
    }

    /**
     * The title decides the content colour, so the colour is worked out again each time the title
     * changes.
     */
    public final void setTitle(CharSequence title) {
        this.titleView.setText(title);
        this.updateTitleColor();
    }

    public enum Align {
        Left, Mid;

        public static final Companion Companion = new Companion((byte) 0);

        public final static class Companion {
            private Companion() {
            }

            public Companion(byte marker) {
                this();
            }
        }

    }
}
