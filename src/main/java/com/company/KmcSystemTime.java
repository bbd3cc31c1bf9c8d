/*
 * Holds calendar fields as plain ints with no range checks in the setters. Everything starts at 0,
 * and since Month counts from 1, an all-zero instance is not a valid date. Date is the day of the
 * month, not a date object.
 */
package com.company;

public class KmcSystemTime {

    private int Year;  /* Year (四位数字) */
    private int Month; /* Month (January = 1)*/
    /**
     * Day of the month, read and written through getDate/setDate.
     */
    private int Date;  /* Day of month */
    private int Hour;  /* Hour */
    private int Minute;/* Minute */
    private int Second;/* Second */
    /**
     * Only zeroed in the constructor; nothing here derives it from the other fields.
     */
    private int Week;  /* Week */
    
    public KmcSystemTime(){
    	 Year = 0; 
    	 Month = 0;
    	 Date = 0;
    	 Hour = 0;
    	 Minute = 0;
    	 Second = 0;
    	 Week = 0;
    }
    
    public int getYear()
    {
    	return Year;
    }
    
    public void setYear(int Year)
    {
    	this.Year = Year;
    }
    
    public int getMonth(){
    	return Month;
    }
    
    public void setMonth(int Month){
    	this.Month = Month;
    }
    
    public int getDate(){
    	return Date;
    }
    
    public void setDate(int Date){
    	this.Date = Date;
    }
    
    public int getHour(){
    	return Hour;
    }
    
    public void setHour(int Hour){
    	this.Hour = Hour;
    }
    
    public int getMinute(){
    	return Minute;
    }
    
    public void setMinute(int Minute){
    	this.Minute = Minute;
    }
    
    public int getSecond(){
    	return Second;
    }
    
    public void setSecond(int Second){
    	this.Second = Second;
    }
    
    public int getWeek(){
    	return Week;
    }
    
    public void setWeek(int Week){
    	this.Week = Week;
    }
    
}
