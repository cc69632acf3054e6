package com.dratavik.dyedu.callback;

import com.dratavik.dyedu.view.SetClassTimeDialog;

public interface SetClassTimeListener {
    /**
     * Passes the dialog along so the receiver can close it.
     */
    void setClassTime(int week, int time, String tag, SetClassTimeDialog dialog);
}
