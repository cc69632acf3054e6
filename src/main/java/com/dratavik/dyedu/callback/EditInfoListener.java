package com.dratavik.dyedu.callback;

public interface EditInfoListener {
    /**
     * Delivers the edited text back to the caller.
     */
    void info(String info);
}
