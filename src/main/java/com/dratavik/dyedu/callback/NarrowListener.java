package com.dratavik.dyedu.callback;

public interface NarrowListener {

    int NARROW_POP_TYPE_01 = 1;
    int NARROW_POP_TYPE_02 = 2;
    int NARROW_POP_TYPE_03 = 3;
    int NARROW_POP_TYPE_04 = 4;
    int NARROW_POP_TYPE_05 = 5;

    /**
     * Receives one of the NARROW_POP_TYPE constants, values 1 to 5.
     */
    void onNarrowListener(int type);
}
