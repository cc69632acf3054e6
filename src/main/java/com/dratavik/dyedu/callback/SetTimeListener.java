package com.dratavik.dyedu.callback;

public interface SetTimeListener {
    /**
     * Time arrives as a string; its format is set by the caller.
     */
    void setTime(String time);
}
