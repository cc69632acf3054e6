package com.dratavik.dyedu.callback;

public interface NumChangeListener {
    /**
     * Reports the new count along with an int identifying the text view.
     */
    void numChange(int num, int textView);
}
