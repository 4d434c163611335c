// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves: the hook that lets
// the app wire up the custom picker layout it supplies.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    /** Called once with the root of the inflated custom layout. */
    void customLayout(View v);
}
