// Stand-in for MMKV: the real library loads an Android-only native library, which cannot load
// here. Only the call the app makes is given: it makes the app's mmkv folder and returns its path.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
