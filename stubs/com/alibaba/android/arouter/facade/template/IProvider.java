/*
 * Stand-in for ARouter's IProvider: a service found by path or by its interface. ARouter makes one
 * instance per class and calls init with the application context before handing it out.
 */
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
