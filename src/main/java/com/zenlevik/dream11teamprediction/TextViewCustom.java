/*
 * A TextView subclass whose three constructors pass straight to TextView and add nothing, so
 * layouts and the adapter can name it wherever a TextView fits.
 */
package com.zenlevik.dream11teamprediction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewCustom extends TextView {

    public TextViewCustom(Context context) {
        super(context);
    }

    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
