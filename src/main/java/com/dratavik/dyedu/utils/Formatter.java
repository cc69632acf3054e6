/*
 * Turns a duration in milliseconds into a clock string, leaving out the hours field when it is
 * zero and padding the other fields to two digits.
 */
package com.dratavik.dyedu.utils;

public class Formatter {
    public static String formatTime(int num) {
        String timeString="";
        int second = (num/1000)%60;
        int minute = (num/1000)/60;
        int hours = minute/60;
        minute = minute%60;
        // Hours are never wrapped, so 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds and
        // prints 01:02:05, while 100 hours prints as 100.
        if (hours>9){
            timeString=timeString+hours+":";
        }else if (hours>0){
            timeString=timeString+"0"+hours+":";
        }
        if (minute>9){
            timeString=timeString+minute+":";
        }else if (minute>0){
            timeString=timeString+"0"+minute+":";
        }else {
            timeString=timeString+"00:";
        }
        if (second>9){
            timeString=timeString+second;
        }else if (second>0){
            timeString=timeString+"0"+second;
        }else {
            timeString=timeString+"00";
        }

        return timeString;
    }

}
