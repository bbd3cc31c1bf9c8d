/*
 * Holds a date and time as separate calendar fields plus two second counts, sec64 and utcSec. Each
 * setter stores only its own field, so nothing keeps the calendar fields and the counts in step,
 * and callers must set them consistently. Only day, month, year and sec64 can be read back here.
 */
package cmpt.object;

public class DateTime {
    private int day;
    private int hour;
    private int minute;
    private int month;
    private long sec64;
    private int second;
    private long utcSec;
    private int year;

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public long getSec64() {
        return sec64;
    }

    public int getYear() {
        return year;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSec64(long sec64) {
        this.sec64 = sec64;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setUtcSec(long utcSec) {
        this.utcSec = utcSec;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
