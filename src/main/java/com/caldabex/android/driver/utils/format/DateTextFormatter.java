/*
 * Turns dates, times and expiry moments into display text, taking patterns, templates, colors and
 * plural forms from the resources of the held Context. Several public methods first build a plain
 * date string with DateUtils, then place it in a resource template and style the part where it
 * lands with a span. The expiry methods share two private Calendar helpers: one gives the absolute
 * millisecond gap between two calendars and the other checks whether they fall on the same
 * calendar day. Waits of a day or more are counted by comparing two midnights and rounding.
 */
package com.caldabex.android.driver.utils.format;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.api.model.TimeSlot;
import com.caldabex.android.driver.geo.StopType;
import com.caldabex.android.driver.utils.RelativeTimeFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

public class DateTextFormatter {
    /**
     * Every resource, color and DateUtils lookup goes through this Context, so each method needs
     * it to be set.
     */
    private Context context;

    public DateTextFormatter(Context context) {
        this.context = context;
    }

    @ColorInt
    public int getExpireColor(Date expireTime) {
        // A same calendar day is checked first. Otherwise the gap counts in either direction: an
        // expiry 2 days 5 hours ahead or behind gets the less-than-3-days color, and a gap of
        // exactly 3 days or more gets the last color.
        Calendar now = Calendar.getInstance();
        Calendar expire = Calendar.getInstance();
        expire.setTime(expireTime);

        int expireColorRes;
        if (isSameDay(expire, now)) {
            expireColorRes = R.color.expire_time_today;
        } else if (millisBetween(expire, now) < TimeUnit.DAYS.toMillis(3)) {
            expireColorRes = R.color.expire_time_less_than_3_days;
        } else {
            expireColorRes = R.color.expire_time_more_than_3_days;
        }
        return ContextCompat.getColor(context, expireColorRes);
    }

    public String formatDateTime(@NonNull DateTime dateTime) {
        String date = formatFullDate(dateTime.toLocalDate());
        // The time part uses the pattern from the time_pattern string resource, the same one
        // LocalTimeFormatter uses. The date part leaves out the year.
        String time = dateTime.toString(DateTimeFormat.forPattern(context.getString(R.string.time_pattern)));
        return date + " " + time;
    }

    /**
     * Formats the date with an abbreviated month and without the year.
     */
    public String formatFullDate(LocalDate date) {
        Date javaDate = date.toDate();
        int flags = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR;
        return DateUtils.formatDateTime(context, javaDate.getTime(), flags);
    }

    /**
     * Formats the date with an abbreviated month and the year.
     */
    public String formatDateOnly(LocalDate date) {
        Date javaDate = date.toDate();
        int flags = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR;
        return DateUtils.formatDateTime(context, javaDate.getTime(), flags);
    }

    public Spannable formatDayHeader(LocalDate date, StopType stopType) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date.toDate());
        // The short weekday name in the device's default locale comes first, then the date without
        // the year.
        String start = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        String formatted = start + " " + formatLocalDate(date);

        String text;
        // A null type gives the date alone. PICKUP uses the pickup template, and any other type
        // falls through to the delivery template.
        if (stopType == null) {
            text = formatted;
        } else if (stopType == StopType.PICKUP) {
            text = String.format(context.getString(R.string.all_pickup_the), formatted);
        } else {
            text = String.format(context.getString(R.string.all_delivery_the), formatted);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only the first place the date text appears in the filled template gets the color.
        int offset = text.indexOf(formatted);
        int formattedLength = formatted.length();
        int color = ContextCompat.getColor(context, android.R.color.primary_text_light);
        builder.setSpan(new ForegroundColorSpan(color), offset, offset + formattedLength,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private String formatLocalDate(LocalDate date) {
        int flags = DateUtils.FORMAT_NO_YEAR;
        long time = date.toDate().getTime();
        return DateUtils.formatDateTime(context, time, flags);
    }

    public Spannable formatStepDate(StopType stopType, Boolean later, LocalDate date) {
        int flags = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR;
        long time = date.toDate().getTime();
        String formatted = DateUtils.formatDateTime(context, time, flags);

        SpannableStringBuilder builder;
        // With no later/earlier flag the date stays plain. Otherwise it goes into the short
        // preposition template, and the first two characters are colored green when later is true
        // and red when it is false.
        if (later == null) {
            builder = new SpannableStringBuilder(formatted);
        } else {
            int prepositionRes = getPrepositionRes(stopType, later, true);
            builder = new SpannableStringBuilder(context.getString(prepositionRes, formatted));
            int end = 2;
            int color = ContextCompat.getColor(context, later ? R.color.green : R.color.red);
            builder.setSpan(new ForegroundColorSpan(color), 0, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Picks the template for a stop type and a direction, and isStep selects the shorter variants.
     * When later is false, pickup and every other type map to the same resource, so stopType only
     * matters when later is true.
     */
    private int getPrepositionRes(StopType stopType, boolean later, boolean isStep) {
        if (stopType == StopType.PICKUP) {
            if (later) {
                return isStep ? R.string.all_starting_the_minimal : R.string.all_starting_the;
            } else {
                return isStep ? R.string.all_the_minimal : R.string.all_strictly_the;
            }
        } else {
            if (later) {
                return isStep ? R.string.all_until_the_minimal : R.string.all_until_the;
            } else {
                return isStep ? R.string.all_the_minimal : R.string.all_strictly_the;
            }
        }
    }

    public String formatRelative(DateTime dateTime, boolean compact) {
        return RelativeTimeFormatter.format(context, dateTime.toDate(), compact);
    }

    public String formatStepLine(StopType stopType, Boolean later, TimeSlot slot) {
        // Only the plain text of the step date is kept, because toString drops its color span. The
        // slot's start and end times are shown as 24-hour HH:mm.
        Spannable stepDate = formatStepDate(stopType, later, slot.getDate());
        String start = formatLocalTime(slot.getStartTime());
        String end = formatLocalTime(slot.getEndTime());
        return context.getString(R.string.offers_item_step_date_hour, stepDate.toString(), start, end);
    }

    private String formatLocalTime(LocalTime time) {
        DateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // The LocalTime is placed on the epoch day, through a DateTime at 0 ms in the default
        // zone. SimpleDateFormat also works in the default zone, so it prints the same hour and
        // minute.
        return formatter.format(time.toDateTime(new DateTime(0L)).getMillis());
    }

    public String formatExpireTime(Date expire) {
        Calendar now = Calendar.getInstance();
        Calendar expireTime = Calendar.getInstance();
        expireTime.setTime(expire);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(context.getString(R.string.offerdetail_expireTime_prefix)).append(": ");
        // An expiry on the same calendar day shows the today word in place of a date. Other days
        // show an abbreviated month with the year, and both are followed by the short locale time.
        if (isSameDay(expireTime, now)) {
            builder.append(context.getString(R.string.all_today));
        } else {
            builder.append(" ").append(DateUtils.formatDateTime(context, expire.getTime(),
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR));
        }
        // This short time style follows the device locale, unlike the fixed HH:mm used elsewhere
        // in this class.
        DateFormat timeFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT);
        builder.append(" ").append(context.getString(R.string.all_between_date_and_time)).append(" ").append(timeFormat.format(expire));
        return builder.toString();
    }

    public Spannable formatHighlightedDate(StopType stopType, boolean later, LocalDate date) {
        int flags = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR;
        long time = date.toDate().getTime();
        String formatted = DateUtils.formatDateTime(context, time, flags);

        // This uses the long template variants (isStep false), and the date inside the result is
        // colored blue.
        int prepositionRes = getPrepositionRes(stopType, later, false);
        String text = context.getString(prepositionRes, formatted);
        int offset = text.indexOf(formatted);
        int highlightLength = formatted.length();

        Spannable span = new SpannableStringBuilder(text);
        int color = ContextCompat.getColor(context, R.color.blue);
        span.setSpan(new ForegroundColorSpan(color), offset, offset + highlightLength,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public String formatTimeLeft(DateTime expire) {
        Calendar now = Calendar.getInstance();
        Calendar expireTime = Calendar.getInstance();
        expireTime.setTime(expire.toDate());

        // The difference is absolute, so a past expiry gives the same text as a future one at the
        // same distance.
        long millis = millisBetween(now, expireTime);
        int minutes = (int)(millis / TimeUnit.MINUTES.toMillis(1));
        int hours = minutes / 60;

        // For example, 45 minutes gives the minute unit. 125 minutes gives the hour unit for 2
        // followed directly by "05". 200 minutes gives the hour unit for 3 and drops the minutes.
        // 24 hours or more goes to a whole-day count.
        String timeLeft;
        if (minutes < 60) {
            timeLeft = context.getString(R.string.unit_minute, minutes);
        } else if (minutes < 180) {
            timeLeft = context.getString(R.string.unit_hour, hours) +
                    String.format(Locale.getDefault(), "%02d", minutes % 60);
        } else if (hours < 24) {
            timeLeft = context.getString(R.string.unit_hour, hours);
        } else {
            timeLeft = formatElapsed(expireTime, now);
        }
        return timeLeft;
    }

    /**
     * Both calendars are changed in place to midnight. For example, now at 23:00 and an expiry at
     * 01:00 two days later are 26 hours apart, but their midnights are exactly 2 days apart, so
     * the result is 2.
     */
    private String formatElapsed(Calendar whenTime, Calendar now) {
        clearTimeOfDay(now);
        clearTimeOfDay(whenTime);

        long diffMillis = Math.abs(whenTime.getTimeInMillis() - now.getTimeInMillis());
        return formatDays(diffMillis);
    }

    private void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private String formatDays(long millis) {
        // Whole days, rounded to the nearest, as midnight-to-midnight spans may be off by a
        // daylight-saving hour. The same number picks the plural form.
        int days = (int) Math.round((double) millis / TimeUnit.DAYS.toMillis(1));
        return context.getResources().getQuantityString(R.plurals.all_format_day_short, days, days);
    }

    /**
     * The result is never negative: it is the later calendar minus the earlier one, in whichever
     * order they are passed.
     */
    private long millisBetween(Calendar time1, Calendar time2) {
        long millis = time1.getTimeInMillis() - time2.getTimeInMillis();
        if (time1.getTime().before(time2.getTime())) {
            millis = time2.getTimeInMillis() - time1.getTimeInMillis();
        }
        return millis;
    }

    /**
     * Compares only the day, month and year fields, so clock times are ignored.
     */
    private boolean isSameDay(Calendar time1, Calendar time2) {
        return time1.get(Calendar.DAY_OF_MONTH) == time2.get(Calendar.DAY_OF_MONTH)
                && time1.get(Calendar.MONTH) == time2.get(Calendar.MONTH)
                && time1.get(Calendar.YEAR) == time2.get(Calendar.YEAR);

    }
    
    /**
     * The date part is the compact relative text. The bold span covers its first occurrence in the
     * label, which is normally the piece after the prefix.
     */
    public SpannableStringBuilder formatExpireLabel(Date expire) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(expire);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(context.getString(R.string.offerdetail_expireTime_prefix)).append(": ");
        String formattedDate = formatCalendarDate(calendar);
        builder.append(formattedDate);
        int start = builder.toString().indexOf(formattedDate);
        int end = start + formattedDate.length();
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private String formatCalendarDate(Calendar calendar) {
        return RelativeTimeFormatter.format(context, calendar.getTime(), true);
    }
}
