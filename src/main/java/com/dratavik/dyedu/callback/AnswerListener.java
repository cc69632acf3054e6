package com.dratavik.dyedu.callback;

public interface AnswerListener {
    /**
     * Reports whether the given answer was correct.
     */
    void answer(boolean isRight);
}
