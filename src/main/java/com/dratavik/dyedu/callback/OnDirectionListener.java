package com.dratavik.dyedu.callback;

public interface OnDirectionListener {
    int LEFT = 1;
    int RIGHT = 2;

    /**
     * Receives LEFT (1) or RIGHT (2).
     */
    void direction(int which);
}
