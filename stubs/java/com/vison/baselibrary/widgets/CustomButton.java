// Stand-in for the camera library's button: a plain button that carries a word.
package com.vison.baselibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
