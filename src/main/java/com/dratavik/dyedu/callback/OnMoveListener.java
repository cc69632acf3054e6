package com.dratavik.dyedu.callback;

public interface OnMoveListener {
    /**
     * Reports a progress value for the item at position.
     */
    void move(int position, int progress);
}
