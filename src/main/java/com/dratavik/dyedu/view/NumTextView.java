/*
 * A text view that draws its text in a digit-style font from the app's assets; every constructor
 * applies it, so it works whether created in code or inflated from XML.
 */
package com.dratavik.dyedu.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class NumTextView extends AppCompatTextView {


    public NumTextView(Context context) {
        super(context);
        init(context);
    }

    public NumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A new Typeface is built for each instance.
        setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/DS-DIGII.TTF"));
    }
}
