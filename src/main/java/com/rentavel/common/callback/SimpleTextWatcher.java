/*
 * TextWatcher with empty before and after hooks, so subclasses only have to implement
 * onTextChanged.
 */
package com.rentavel.common.callback;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
