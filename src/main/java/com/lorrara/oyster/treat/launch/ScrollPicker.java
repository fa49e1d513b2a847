/*
 * Form item that lets the user pick a date, or a date with hour and minute, from a scrolling
 * options picker, and reports the choice as epoch milliseconds. Clicking the inflated layout
 * builds the picker's columns: dates from today through dayCount days on and, unless the interval
 * is Day1, 24 hours and minutes stepped by the interval. The selection callback rebuilds the time
 * from the picked indexes and stores it in selectedTime. It then shows the time formatted and
 * passes its string form to each listener from getListeners.
 */
package com.lorrara.oyster.treat.launch;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.bigkoo.pickerview.OptionsPickerView;
import com.lorrara.oyster.OysterExtensionsKt;
import com.lorrara.oyster.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@Metadata
public final class ScrollPicker extends AbsConstraintView {
   private CharSequence title;
   private long selectedTime;
   private Interval interval;
   private int dayCount;
   private final SimpleDateFormat dayFormat;
   private final SimpleDateFormat dateTimeFormat;
   /**
    * Separate id-to-view cache, used by the getCachedView override instead of the base map.
    */
   private HashMap viewCache2;

   public final View getCachedView(int resId) {
      if(this.viewCache2 == null) {
         this.viewCache2 = new HashMap();
      }

      View view = (View)this.viewCache2.get(Integer.valueOf(resId));
      if(view == null) {
         view = this.findViewById(resId);
         this.viewCache2.put(Integer.valueOf(resId), view);
      }

      return view;
   }

   protected final TextView getTitleView() {
      TextView optionLabel = (TextView)this.getCachedView(R.id.optionLabel);
      Intrinsics.checkExpressionValueIsNotNull(optionLabel, "optionLabel");
      return optionLabel;
   }

   protected final int getLayout() {
      return R.layout.item_option;
   }

   public final void setInterval(Interval interval) {
      Intrinsics.checkParameterIsNotNull(interval, "interval");
      this.interval = interval;
   }

   /**
    * An empty string means nothing has been picked yet, since selectedTime starts at 0.
    */
   public final String getValue() {
      return this.selectedTime == 0L?"":String.valueOf(this.selectedTime);
   }

   public final void setTitle(CharSequence title) {
      Intrinsics.checkParameterIsNotNull(title, "title");
      this.title = title;
      // Before inflation the lookup finds nothing, so the text is only kept in title and
      // onLayoutInflated applies it.
      TextView textView = (TextView)this.getCachedView(R.id.optionLabel);
      if(textView != null) {
         textView.setText(title);
      }

   }

   public final void onLayoutInflated(View layout) {
      Intrinsics.checkParameterIsNotNull(layout, "layout");
      super.onLayoutInflated(layout);
      CharSequence optionLabel = this.title;
      if(optionLabel != null) {
         TextView labelView = (TextView)this.getCachedView(R.id.optionLabel);
         Intrinsics.checkExpressionValueIsNotNull(labelView, "optionLabel");
         labelView.setText(optionLabel);
      }

      layout.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View view) {
            String titleText;
            int i = 0;
            List dates = (List)(new ArrayList());
            List hours = (List)(new ArrayList());
            Calendar calendar = Calendar.getInstance();
            List minutes = (List)(new ArrayList());
            Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
            OysterExtensionsKt.getTodayStartMillis(calendar);
            // One picker entry per day, from today through today + dayCount.
            int lastDay = ScrollPicker.this.dayCount;
            if(lastDay >= 0) {
               int day = 0;

               while(true) {
                  String date = ScrollPicker.this.dayFormat.format(Long.valueOf(calendar.getTimeInMillis()));
                  Intrinsics.checkExpressionValueIsNotNull(date, "dateFormat.format(calendar.timeInMillis)");
                  dates.add(date);
                  calendar.add(6, 1);
                  if(day == lastDay) {
                     break;
                  }

                  ++day;
               }
            }

            // For Day1 the hour and minute lists stay empty and the picker shows only dates.
            if(ScrollPicker.this.interval != ScrollPicker.Interval.Day1) {
               int hour = 0;

               while(hour < 24) {
                  hours.add(hour + "时");
                  ++hour;
               }

               // Minute entries step by the interval. For example, Min15 gives 60 / 15 = 4 entries
               // (0, 15, 30, 45), and Min1 gives 0 through 59.
               int steps = 60 / ScrollPicker.this.interval.minutes;
               for(; i < steps; ++i) {
                  minutes.add(ScrollPicker.this.interval.minutes * i + "分");
               }
            }

            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(ScrollPicker.this.getContext(), (OptionsPickerView.OnOptionsSelectListener)(new OptionsPickerView.OnOptionsSelectListener() {
               // Indexes map back to offsets added to the calendar after getTodayStartMillis:
               // dayIndex days, hourIndex hours, and minuteIndex times the interval in minutes.
               // For example, with Min5, indexes 2, 9 and 3 add two days, 9 hours and 15 minutes.
               public final void onOptionsSelect(int dayIndex, int hourIndex, int minuteIndex) {
                  Calendar selected = Calendar.getInstance();
                  Intrinsics.checkExpressionValueIsNotNull(selected, "calendar");
                  OysterExtensionsKt.getTodayStartMillis(selected);
                  selected.add(6, dayIndex);
                  if(ScrollPicker.this.interval != ScrollPicker.Interval.Day1) {
                     selected.add(11, hourIndex);
                     selected.add(12, ScrollPicker.this.interval.minutes * minuteIndex);
                  }

                  ScrollPicker.this.selectedTime = selected.getTimeInMillis();
                  TextView optionText = (TextView)ScrollPicker.this.getCachedView(R.id.optionText);
                  Intrinsics.checkExpressionValueIsNotNull(optionText, "optionText");
                  String text;
                  // The shown text drops the time for Day1, but listeners always receive the raw
                  // millisecond value as a string.
                  if(ScrollPicker.this.interval != ScrollPicker.Interval.Day1) {
                     text = ScrollPicker.this.dateTimeFormat.format(Long.valueOf(ScrollPicker.this.selectedTime));
                  } else {
                     text = ScrollPicker.this.dayFormat.format(Long.valueOf(ScrollPicker.this.selectedTime));
                  }

                  optionText.setText(text);
                  String value = String.valueOf(ScrollPicker.this.selectedTime);
                  for (SelectValueListener listener :
                          ScrollPicker.this.getListeners()) {
                     listener.onValueChanged((SelectionHost) ScrollPicker.this, value);
                  }

               }
            }));
            // A null title becomes an empty picker title.
            CharSequence pickerTitle = ScrollPicker.this.title;
            if(pickerTitle != null) {
               titleText = pickerTitle.toString();
            } else {
               titleText = null;
            }

            OptionsPickerView picker = builder.setTitleText(titleText != null?titleText:"").build();
            if(ScrollPicker.this.interval != ScrollPicker.Interval.Day1) {
               picker.setNPicker(dates, hours, minutes);
            } else {
               picker.setNPicker(dates, (List)null, (List)null);
            }

            picker.show();
         }
      }));
   }

   /**
    * Defaults to one-minute steps over the next 60 days, with both formats following the device
    * locale.
    */
   public ScrollPicker(Context context) {
      super(context);
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.interval = Interval.Min1;
      this.dayCount = 60;
      SimpleDateFormat dayFormat = new SimpleDateFormat("M月d日", Locale.getDefault());
      this.dayFormat = dayFormat;
      SimpleDateFormat dateTimeFormat = new SimpleDateFormat("M月d日 H:mm分", Locale.getDefault());
      this.dateTimeFormat = dateTimeFormat;
   }

   /**
    * The byte argument is ignored; this only delegates to the one-argument constructor.
    */
   public ScrollPicker(Context context, byte marker) {
      this(context);
   }

   @Metadata
   public enum Interval {
      Min1(1, "1min"),
      Min5(5, "5min"),
      Min15(15, "15min"),
      Min30(30, "30min"),
      Day1(1440, "1day");

      final int minutes;
      final String jsonName;

      private Interval(int minutes, String jsonName) {
         Intrinsics.checkParameterIsNotNull(jsonName, "jsonName");
         this.minutes = minutes;
         this.jsonName = jsonName;
      }
   }
}
