// Stand-in for ToastUtils: WechatCleanActivity calls a method under a name the real library does
// not have. This one shows a short Toast with the app context.
package com.blankj.utilcode.util;

import android.widget.Toast;

import app.utils.core.AppContext;

public final class ToastUtils {
    public static void 鏂氬枟钂傚珌鎺堣懐閶嗚懆缈鹃懞(CharSequence text) {
        Toast.makeText(AppContext.get(), text, Toast.LENGTH_SHORT).show();
    }
}
