package com.dratavik.dyedu.callback;

public interface PptNoteChangeListener {

    /**
     * Called with the note for the newly shown slide page.
     */
    void onPptPageChange(String note);
}
